package com.belrozo.videobox.confapp.meeting.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;

import java.util.List;

/**
 * An add-on drawn over a host render unit. setHostUnit(null) detaches it from its host. Its layer
 * index decides the drawing order through Comparator below.
 */
public interface IZmRenderUnitExtension extends IZmRenderUnitMessageConsumer {
    /**
     * En. set host render unit
     *
     * @param hostRenderUnit host render unit
     */
    void setHostUnit(@Nullable IZmRenderUnit hostRenderUnit);

    /**
     * En.  append accessibility text
     */
    void appendAccText(StringBuilder accTextBuiler);

    /**
     * En. check rendering state
     */
    void checkUpdateExtension();

    /**
     * En. check whether need start rendering
     */
    void checkStartExtension();

    /**
     * En. check whether need stop rendering
     */
    void checkStopExtension();

    /**
     * En.  layer index. 0 for bottom layer, 1, ... for upper layer
     *
     * @return layer index
     */
    int getLayerIndex();

    /**
     * En. return extension width
     *
     * @return extension width
     */
    int getExtensionWidth();

    /**
     * En. return extension height
     *
     * @return extension height
     */
    int getExtensionHeight();

    /**
     * En. do proxy actions
     *
     * @param actions remote render actions
     */
    void doRenderOperations(List<ProxyAction> actions);

    /**
     * En. host unit size changed
     *
     * @param leftWidth   left width
     * @param topHeight   top height
     * @param rightWidth  right width
     * @param bottomHeight bottom height
     */
    void onHostUnitSizeChanged(int leftWidth, int topHeight, int rightWidth, int bottomHeight);

    /**
     * Comparator by layer index
     */
    class Comparator implements java.util.Comparator<IZmRenderUnitExtension> {
        @Override
        public int compare(IZmRenderUnitExtension o1, IZmRenderUnitExtension o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }

            // The same instance is equal without reading its layer index.
            if (o1 == o2) {
                return 0;
            }

            // Sorts ascending, so layer 0 comes first. For example, layers 2 and 0 give 2, which
            // puts the second extension before the first.
            return o1.getLayerIndex() - o2.getLayerIndex();
        }
    }
}
