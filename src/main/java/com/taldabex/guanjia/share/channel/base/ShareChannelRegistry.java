/*
 * Contract for a collection of share channels that can be registered one at a time and cleared.
 */
package com.taldabex.guanjia.share.channel.base;

public interface ShareChannelRegistry {

    void register(ShareChannel channel);

    void clear();
}
