/*
 * Wraps the Vungle SDK as a singleton ad channel that serves two kinds, AD and Video. init reads
 * the app id and comma-separated id lists from AdState. It then calls Vungle.init with every id
 * and loads each one once the SDK reports success. showAd plays the first playable id from adIds,
 * and showVideo the first from rewardedIds. Each show attaches its own PlayAdCallback, which
 * reports start, end, click and error events under the fixed kind.
 */
package com.privaza.gp.april.all.channel.vungle;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.control.ErrorReporter;
import com.privaza.gp.april.all.channel.BaseChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.type.AdType2;
import com.privaza.gp.april.all.config.AdState;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

public class VungleChannel extends BaseChannel{
    private static VungleChannel instance=new VungleChannel();

    public static VungleChannel getInstance(){
        return instance;
    }
    /**
     * Empty until init reads vungleId. init only sets up while this is empty, so an empty config
     * lets a later call redo the setup and rebuild rewardedIds.
     */
    private String appId="";
    /**
     * Passed to Vungle.init and tried by showVideo and isReady(Video); holds the
     * RewardedReferenceID ids followed by the ReferenceID ids.
     */
    private List<String> rewardedIds =null;
    /**
     * Ids from ReferenceID only, used for the AD kind; null when that key is empty.
     */
    private List<String> adIds =null;
    /**
     * Last id reported by onAutoCacheAdAvailable; the load loop in onSuccess skips it.
     */
    private String cachedId="";

	private VungleChannel(){}

    @Override
    public void prepare() {
        super.prepare();
		// AD is reported as loaded at once, without waiting for the SDK.
		notifyLoaded(AdType2.AdKind.AD,"vungle");
    }

    @Override
    public void init() {
        super.init();
        if ("".equals(appId)){
            appId=AdState.getString("vungleId","");
            // The list is created before parsing, so the size check below works even when both
            // keys are empty.
            rewardedIds =new ArrayList<>();
            String rIds=AdState.getString("ReferenceID","");
            String rewardedRIds=AdState.getString("RewardedReferenceID","");
            try{
                if (!"".equals(rewardedRIds)){
                    // For example "v1, v2" becomes ["v1","v2"] after trimming; a single value is
                    // added untrimmed.
                    if (rewardedRIds.contains(",")){
                        String[] ids=rewardedRIds.split(",");
                        for (String id:ids){
                            rewardedIds.add(id.trim());
                        }
                    }
                    else {
                        rewardedIds.add(rewardedRIds);
                    }
                }
            }
            catch (Exception e){
                Logger.printException(e);
                Logger.info("Vungle ReferenceID 配置错误");
            }
            try{
                if (!"".equals(rIds)){
                    adIds =new ArrayList<>();
                    if (rIds.contains(",")){
                        String[] ids=rIds.split(",");
                        for (String id:ids){
                            // Interstitial ids are also appended to the rewarded list. For
                            // example, RewardedReferenceID "v1" and ReferenceID "i1, i2" give
                            // rewardedIds [v1,i1,i2] and adIds [i1,i2].
                            rewardedIds.add(id.trim());
                            adIds.add(id.trim());
                        }
                    }
                    else {
                        rewardedIds.add(rIds);
                        adIds.add(rIds);
                    }
                }
            }
            catch (Exception e){
                Logger.printException(e);
                Logger.info("Vungle ReferenceID 配置错误");
            }
            Logger.info("Vungle-vungleId : " + appId);
            // Video is disabled and the SDK is not initialized when either the app id or every id
            // list is missing.
            if ("".equals(appId)){
                Logger.warn("[InitVideo]Vungle没有配置cha.chg");
                setAvailable(AdType2.AdKind.Video, false);
            }
            else if(rewardedIds.size()==0){
                Logger.warn("[InitVideo]Vungle ReferenceID没有配置");
                setAvailable(AdType2.AdKind.Video,false);
            }
            else {
                // The SDK gets the application context, not the activity, together with the full
                // list of ids.
                Vungle.init(rewardedIds,appId, AdManager.getActivity().getApplicationContext(), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.debug("Vungle初始化成功，开始加载广告");
                        // Starts a load for each id except the auto-cached one. Every load result
                        // is reported as a Video event, including ids that came from ReferenceID.
                        for (final String id: rewardedIds){
                            if (!id.equals(cachedId)){
                                Vungle.loadAd(id,new LoadAdCallback(){
                                    @Override
                                    public void onAdLoad(String id) {
                                        Logger.debug("Vungle 加载成功"+id);
                                        notifyLoaded(AdType2.AdKind.Video,"vungle");
                                    }

                                    @Override
                                    public void onError(String id, Throwable throwable) {
                                        notifyFailed(AdType2.AdKind.Video,"失败id="+id);
                                        int errorCode= ErrorReporter.getInstance().vungleErrorCode(throwable);
                                        reportError(AdType2.AdKind.Video,"vungle",errorCode);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An init failure is reported against Video with a code mapped from the
                        // throwable.
                        notifyFailed(AdType2.AdKind.Video,"");
                        int errorCode= ErrorReporter.getInstance().vungleErrorCode(throwable);
                        reportError(AdType2.AdKind.Video,"vungle",errorCode);
                    }

                    @Override
                    public void onAutoCacheAdAvailable(String id) {
                        // Recording the id lets the onSuccess loop skip loading it again.
                        cachedId=id;
                        Logger.debug("Vungle 自动缓存成功  "+id);
                        notifyLoaded(AdType2.AdKind.Video,"vungle");
                    }
                });
            }
        }
    }

    @Override
    public ChannelType getChannel() {
        return ChannelType.vungle;
    }

    @Override
    public void showAd(int hideBannerAd) {
        super.showAd(hideBannerAd);
        // Walks adIds in order and plays the first one the SDK can play with a default AdConfig.
        // If none can play, or the list is empty, nothing is reported.
        if (adIds!=null&&adIds.size()>0){
            for(String id:adIds){
               if (Vungle.canPlayAd(id)){
                   Vungle.playAd(id,new AdConfig(),new PlayAdCallback(){
                       @Override
                       public void onAdStart(String id) {
                           notifyOpened(AdType2.AdKind.AD);
                           notifyShown(AdType2.AdKind.AD,"vungle");
                       }

                       @Override
                       public void onAdEnd(String id, boolean completed, boolean clicked) {
                           // A completed AD also triggers a reward. A click is only reported at
                           // the end, and a close is reported whether or not the ad completed.
                           if (completed) {
                               notifyCompleted(AdType2.AdKind.AD,"vungle");
                               notifyReward(AdType2.AdKind.AD);
                           }
                           if (clicked) {
                               notifyClicked(AdType2.AdKind.AD,"vungle");
                           }
                           notifyClosed(AdType2.AdKind.AD);
                       }

                       @Override
                       public void onError(String id, Throwable throwable) {
                           notifyFailed(AdType2.AdKind.AD,"");
                           int errorCode= ErrorReporter.getInstance().vungleErrorCode(throwable);
                           reportError(AdType2.AdKind.AD,"vungle",errorCode);
                       }
                   });
                   // The break ensures only one ad is played per call.
                   break;
               }
            }
        }
    }

    @Override
    public void showVideo(int hideBannerAd) {
        super.showVideo(hideBannerAd);
        // Plays the first playable rewarded id; if none can play, the method returns with no
        // notification.
        if (rewardedIds !=null&& rewardedIds.size()>0){
            for(String id: rewardedIds){
                if (Vungle.canPlayAd(id)){
                    Vungle.playAd(id,new AdConfig(),new PlayAdCallback(){
                        @Override
                        public void onAdStart(String id) {
                            notifyOpened(AdType2.AdKind.Video);
                            notifyShown(AdType2.AdKind.Video,"vungle");
                        }

                        @Override
                        public void onAdEnd(String id, boolean completed, boolean clicked) {
                            // A reward is only given when the SDK says the video completed;
                            // skipped views still report a close.
                            if (completed){
                                notifyCompleted(AdType2.AdKind.Video,"vungle");
                                notifyReward(AdType2.AdKind.Video);
                            }
                            if (clicked) {
                                notifyClicked(AdType2.AdKind.Video,"vungle");
                            }
                            notifyClosed(AdType2.AdKind.Video);
                        }

                        @Override
                        public void onError(String id, Throwable throwable) {
                            notifyFailed(AdType2.AdKind.Video,"");
                            int errorCode= ErrorReporter.getInstance().vungleErrorCode(throwable);
                            reportError(AdType2.AdKind.Video,"vungle",errorCode);
                        }
                    });
                    break;
                }
            }
        }
        else {
            // With no rewarded ids there is no SDK callback to end the attempt. The channel
            // therefore reports failure with the fixed code -1234 and tells AdManager directly
            // that the Video closed.
            notifyFailed(AdType2.AdKind.Video,"");
            reportError(AdType2.AdKind.Video,"vungle",-1234);
            AdManager.onAdClosed(ChannelType.vungle,AdType2.AdKind.Video);
        }
    }

    @Override
    public boolean supports(AdType2.AdKind type){
        boolean support;
        switch (type){
            case AD:
            case Video:
                support=true;
                break;
            default:
                support=false;
        }
        return support;
    }

    @Override
    public boolean isReady(AdType2.AdKind type) {
        // Returns false when there is no app id or the kind is blocked. Otherwise it returns true
        // once any id in the kind's list can play; AD checks adIds and Video checks rewardedIds.
        boolean result;
        switch (type){
            case AD:
                if ("".equals(appId)||isBlocked(type)){
                    result=false;
                }
                else if (adIds !=null&&adIds.size()>0){
                    boolean finds=false;
                    for (String id: adIds){
                        if (Vungle.canPlayAd(id)){
                            finds=true;
                            break;
                        }
                    }
                    result=finds;
                }
                else {
                    result=false;
                }
                break;
            case Video:
                if ("".equals(appId)||isBlocked(type)){
                    result=false;
                }
                else if (rewardedIds !=null&& rewardedIds.size()>0){
                    boolean finds=false;
                    for (String id: rewardedIds){
                        if (Vungle.canPlayAd(id)){
                            finds=true;
                            break;
                        }
                    }
                    result=finds;
                }
                else {
                    result=false;
                }
                break;
            default:
                result=false;
        }
        return result;
    }

}
