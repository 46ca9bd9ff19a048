/*
 * A single process-wide instance owns one ConfUICmdDispatcher. Conference view models register
 * with it and unregister when done. Each dispatch method walks every registered view model, calls
 * the matching handler with the same arguments, and ORs the answers together. Delivery is not
 * stopped once a model handles an event, so every registered model sees each command and callback.
 */
package com.belrozo.videobox.meeting.event;

import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands conference events (UI commands, user and chat callbacks) to the conference view models that registered for them.
 */
public class ConfEventDispatcher {
    private static final ConfEventDispatcher INSTANCE = new ConfEventDispatcher();

    private final ConfUICmdDispatcher uiCmdDispatcher = new ConfUICmdDispatcher();

    public static ConfEventDispatcher getInstance() {
        return INSTANCE;
    }

    public ConfUICmdDispatcher getConfUICmdDispatcher() {
        return uiCmdDispatcher;
    }

    /**
     * UI commands go to every registered view model; a view model registers while it lives.
     */
    public static class ConfUICmdDispatcher {
        /**
         * The copy-on-write list lets view models register or unregister while a dispatch loop
         * runs; that loop keeps iterating over the list as it was when it started.
         */
        private final List<ZmBaseConfViewModel> viewModels = new CopyOnWriteArrayList<>();

        public void register(ZmBaseConfViewModel viewModel) {
            // The check keeps a view model from being registered twice, which would deliver each
            // event to it twice.
            if (!viewModels.contains(viewModel)) {
                viewModels.add(viewModel);
            }
        }

        public void unregister(ZmBaseConfViewModel viewModel) {
            // Removing a view model that was never registered does nothing.
            viewModels.remove(viewModel);
        }

        /**
         * True when a view model handled the command.
         */
        public <T> boolean dispatch(ConfUICmd<T> cmd) {
            // With no registered view models, the result stays false.
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                // Using |= instead of || means every model is called. If the first returns true,
                // the second still runs and the result stays true.
                handled |= viewModel.handleUICommand(cmd);
            }
            return handled;
        }

        /**
         * The engine's user and chat callbacks take the same way to every registered view model.
         */
        public boolean onUserStatusChanged(int instType, int status, long userId, int data) {
            // The same pattern as dispatch: all models are called and any true result makes the
            // whole result true.
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                handled |= viewModel.onUserStatusChanged(instType, status, userId, data);
            }
            return handled;
        }

        public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int status, List<Long> userList) {
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                handled |= viewModel.onUsersStatusChanged(instType, isLargeGroup, status, userList);
            }
            return handled;
        }

        public boolean onUserEvents(int instType, boolean isLargeGroup, int event, List<UserEvent> userList) {
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                handled |= viewModel.onUserEvents(instType, isLargeGroup, event, userList);
            }
            return handled;
        }

        public boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessage> messageList) {
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                handled |= viewModel.onChatMessagesReceived(isLargeGroup, messageList);
            }
            return handled;
        }
    }
}
