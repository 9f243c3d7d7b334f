/*
 * Wraps the Unity Ads SDK as a singleton ad channel that serves two kinds, AD and Video. init
 * reads the game id and comma-separated id lists from AdState, then registers one listener with
 * UnityAds.initialize. showAd and showVideo record the requested kind in currentType before
 * showing. The shared listener reads currentType to report start, finish and close events under
 * that kind. isReady and the show methods walk their id lists in order and use the first id the
 * SDK reports as ready.
 */
package com.privaza.gp.april.all.channel.unity;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.control.ErrorReporter;
import com.privaza.gp.april.all.channel.BaseChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.type.AdType2;
import com.privaza.gp.april.all.config.AdState;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class UnityChannel extends BaseChannel{
    /**
     * An empty string means no game id has been found yet. init only does its setup while this is
     * empty, so once an id is read, later init calls do nothing; if the config has no id, a later
     * call tries again.
     */
    static String gameId = "";

    private static UnityChannel instance=new UnityChannel();

    public static UnityChannel getInstance(){
        return instance;
    }

    /**
     * Set by showAd and showVideo just before showing, and read by the listener callbacks so
     * events are reported under the kind last requested; null until the first show call.
     */
    private AdType2.AdKind currentType;
    /**
     * Ids tried by showVideo and isReady(Video), built in init from unityPlacementId and then also
     * from unityReferenceID; stays null if no game id is configured.
     */
    private List<String> placementIds=null;
    /**
     * Ids from unityReferenceID only, used for the AD kind; null when that key is empty.
     */
    private List<String> referenceIds =null;

	private UnityChannel(){}

    @Override
    public void prepare() {
        super.prepare();
		// AD is reported as loaded at once, without waiting for the SDK.
		this.notifyLoaded(AdType2.AdKind.AD,"unity");
    }

    @Override
    public void init() {
        super.init();
        if ("".equals(gameId)) {
            gameId=AdState.getString("unityId", "");
			if ("".equals(gameId)) {
                // unityIdG is read only when unityId gives nothing.
                gameId = AdState.getString("unityIdG", "");
            }
            Logger.info("Unity Intialize : " + gameId);
            // With no game id the SDK is never initialized, Video is marked unavailable and both
            // id lists stay null.
            if ("".equals(gameId)) {
                Logger.warn("[InitAd]Unity 视频没有配置cha.chg");
                this.setAvailable(AdType2.AdKind.Video, false);
            } else {
                placementIds = new ArrayList<>();
                String rIds=AdState.getString("unityReferenceID","");
                String pIds=AdState.getString("unityPlacementId","");
                try{
                    if (!"".equals(pIds)){
                        // For example "a, b" splits into "a" and " b", and trimming gives
                        // ["a","b"]; a single value without a comma is added as is, untrimmed.
                        if (pIds.contains(",")){
                            String[] ids=pIds.split(",");
                            for (String id:ids){
                                placementIds.add(id.trim());
                            }
                        }
                        else {
                            placementIds.add(pIds);
                        }
                    }
                }
                catch (Exception e){
                    Logger.printException(e);
                    Logger.info("Unity ReferenceID 配置错误");
                }
                try{
                    if (!"".equals(rIds)){
                        referenceIds =new ArrayList<>();
                        if (rIds.contains(",")){
                            String[] ids=rIds.split(",");
                            for (String id:ids){
                                // Each reference id is also appended to placementIds after the
                                // placement ids. For example, unityPlacementId "p1" and
                                // unityReferenceID "r1,r2" give placementIds [p1,r1,r2] and
                                // referenceIds [r1,r2].
                                placementIds.add(id.trim());
                                referenceIds.add(id.trim());
                            }
                        }
                        else {
                            placementIds.add(rIds);
                            referenceIds.add(rIds);
                        }
                    }
                }
                catch (Exception e){
                    Logger.printException(e);
                    Logger.info("Unity ReferenceID 配置错误");
                }
                // One listener serves every placement, so callbacks rely on currentType rather
                // than the placement id to choose the kind.
                UnityAds.initialize(AdManager.getActivity(), gameId, new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsStart(String placementId) {
                        Logger.debug("Unity onUnityAdsStart=" + placementId);
                        notifyOpened(currentType);
                        notifyShown(currentType,"unity");
                    }

                    @Override
                    public void onUnityAdsReady(String placementId) {
                        Logger.debug("Unity onUnityAdsReady=" + placementId);
                        // Any placement becoming ready is reported as a Video load, whichever
                        // placement it is.
                        notifyLoaded(AdType2.AdKind.Video,"unity");
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                        Logger.debug("Unity onUnityAdsFinish=" + finishState);
                        // ERROR reports a failure and SKIPPED a skip; COMPLETED gives completion
                        // and reward only when a Video was requested. A close is reported after
                        // each of these.
                        switch (finishState){
                            case ERROR:
                                notifyFailed(currentType,finishState.name());
                                break;
                            case SKIPPED:
                                notifySkipped();
                                break;
                            case COMPLETED:
                                if (currentType==AdType2.AdKind.Video){
                                    notifyCompleted(AdType2.AdKind.Video,"unity");
                                    notifyReward(AdType2.AdKind.Video);
                                }
                                break;
                        }
                        notifyClosed(currentType);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                        Logger.debug("Unity onUnityAdsError=" + message);
                        // The SDK error is mapped to a numeric code and reported against Video,
                        // whatever currentType holds.
                        int errorCode =ErrorReporter.getInstance().unityErrorCode(unityAdsError);
                        notifyFailed(AdType2.AdKind.Video,unityAdsError.name());
                        reportError(AdType2.AdKind.Video,"unity",errorCode);
                    }
                });
            }
        }

    }

    @Override
    public ChannelType getChannel() {
        return ChannelType.unity;
    }


    @Override
    public void showAd(int hideBannerAd) {
        super.showAd(hideBannerAd);
        currentType=AdType2.AdKind.AD;
        notifyShowRequest(1,AdType2.AdKind.AD,"unity");
        // Only the first ready reference id is shown. If none is ready, or the list is empty,
        // nothing is reported beyond the show request.
        if (referenceIds !=null &&referenceIds.size()>0){
            for (final String id:referenceIds){
                if (UnityAds.isReady(id)){
                    UnityAds.show(AdManager.getActivity(),id);
                    break;
                }
            }
        }

    }


    @Override
    public void showVideo(int hideBannerAd) {
        super.showVideo(hideBannerAd);
        currentType=AdType2.AdKind.Video;
        notifyShowRequest(1,AdType2.AdKind.Video,"unity");
        if (placementIds !=null &&placementIds.size()>0){
            for (final String id:placementIds){
                if (UnityAds.isReady(id)){
                    UnityAds.show(AdManager.getActivity(),id);
                    break;
                }
            }
        }
        else {
            // No placement ids were configured, so the failure is reported with the fixed code
            // -1234.
            this.notifyFailed(AdType2.AdKind.Video,"");
            reportError(AdType2.AdKind.Video,"unity",-1234);
        }

    }

    @Override
    public boolean supports(AdType2.AdKind type) {
        boolean support;
        switch (type){
            case Video:
            case AD:
                support=true;
                break;
            default:
                support=false;
        }
        return support;
    }

    @Override
    public boolean isReady(AdType2.AdKind type) {
        // Returns false when there is no game id or the kind is blocked; otherwise it returns true
        // once any id in the kind's list is ready. AD checks referenceIds and Video checks
        // placementIds.
        boolean result;
        switch (type) {
            case AD:
                if ("".equals(gameId)||isBlocked(type)) {
                    result=false;
                } else if (referenceIds !=null && referenceIds.size()>0){
                    boolean ready=false;
                    for(String id:referenceIds){
                        if (UnityAds.isReady(id)){
                            ready=true;
                            break;
                        }
                    }
                    result = ready;
                }
                else {
                    result=false;
                }
                break;
            case Video:
                if ("".equals(gameId) || isBlocked(type)) {
                    result = false;
                } else if (placementIds!=null &&placementIds.size()>0){
                    boolean ready=false;
                    for (String id:placementIds){
                        if (UnityAds.isReady(id)){
                            ready=true;
                            break;
                        }
                    }
                    result=ready;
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
