/*
 * Names the two ad networks; the lowercase constant names appear as written in events, such as
 * "opened unity Video".
 */
package com.privaza.gp.april.all.channel;

public enum ChannelType {
    unity, vungle
}
