/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Supplies the plugin buttons of the input bar for a conversation type. */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
