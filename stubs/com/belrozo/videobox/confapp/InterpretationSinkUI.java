// Stand-in for the conference engine's interpretation callback sink (InterpretationSinkUI): the listeners it tells.
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class InterpretationSinkUI {
    private static final InterpretationSinkUI INSTANCE = new InterpretationSinkUI();

    public final List<IInterpretationSinkUIListener> listeners = new ArrayList<>();

    public static InterpretationSinkUI getInstance() { return INSTANCE; }
    public void addListener(IInterpretationSinkUIListener listener) { listeners.add(listener); }
    public void removeListener(IInterpretationSinkUIListener listener) { listeners.remove(listener); }

    public interface IInterpretationSinkUIListener {
        void OnInterpretationStart();
        void OnInterpretationStop();
        void OnInterpreterInfoChanged(long userId, int infoType);
        void OnInterpreterListChanged();
        void OnParticipantActiveLanChanged(long userId);
        void OnParticipantActiveLanInvalid();
    }
}
