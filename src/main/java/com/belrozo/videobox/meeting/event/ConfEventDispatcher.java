package com.belrozo.videobox.meeting.event;

import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands conference events to the conference view models that registered for them.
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
        private final List<ZmBaseConfViewModel> viewModels = new CopyOnWriteArrayList<>();

        public void register(ZmBaseConfViewModel viewModel) {
            if (!viewModels.contains(viewModel)) {
                viewModels.add(viewModel);
            }
        }

        public void unregister(ZmBaseConfViewModel viewModel) {
            viewModels.remove(viewModel);
        }

        /**
         * True when a view model handled the command.
         */
        public <T> boolean dispatch(ConfUICmd<T> cmd) {
            boolean handled = false;
            for (ZmBaseConfViewModel viewModel : viewModels) {
                handled |= viewModel.handleUICommand(cmd);
            }
            return handled;
        }
    }
}
