package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;

import java.util.List;

/**
 * A unit draws one area of a host ZmAbsRenderView. init binds it to that view, an area and a
 * conference instance type, and release undoes that. Because it extends
 * IZmRenderUnitMessageConsumer, every unit receives all conference notification hooks and
 * overrides only the ones it needs. Extensions are attached with addExtension and started or
 * stopped together. Ids returned by addRenderImage are the ones later passed to updateRenderImage
 * and removeRenderImage.
 */
public interface IZmRenderUnit extends IZmRenderUnitMessageConsumer {

    // group index
    public int getGroupIndex();

    // if this render unit is key render unit
    public boolean isKeyUnit();

    // get unit index
    public int getUnitIndex();

    // get id
    public String getId();

    // set id
    public void setId(String id);

    // get accessibility description
    public String getAccessibilityDescription();

    // get render unit area
    ZmRenderUnitArea getRenderUnitArea();

    // get view width
    int getViewWidth();

    // get view height
    int getViewHeight();

    // get init time
    long getInitTime();

    // whether in idle state
    boolean isInIdle();

    // whether in running
    boolean isInRunning();


    /**
     * Takes a conference change type. Each implementing unit decides what the boolean result
     * means.
     */
    public boolean typeTransform(int zmConfChangeType);

    /**
     * init render unit.
     *
     * @return return true if successful.
     */
    public boolean init(ZmAbsRenderView hostView, ZmRenderUnitArea renderUnitArea, int confInstType);

    /**
     * release render unit.
     *
     * @return return true if successful.
     */
    public boolean release();

    /**
     * En. stop running on underly view
     *
     * @param forceClearRender whether stop and clear render
     */
    public boolean stopRunning(boolean forceClearRender);

    /**
     * En. set background color
     */
    public void setBackgroundColor(int bgColor);

    /**
     * get attached ZmAbsRenderView
     *
     * @return attached ZmAbsRenderView
     */
    ZmAbsRenderView getAttachedView();

    /**
     * get conference instance type
     *
     * @return conference instance type
     */
    int getConfInstType();

    /**
     * get renderer info
     *
     * @return renderer info
     */
    long getRenderInfo();

    /**
     * En. update render info.
     */
    void updateRenderInfo(ZmRenderUnitArea renderUnitArea);

    /**
     * En. update render unit
     */
    void updateUnit();

    /**
     * En. set aspect mode. return true if aspect mode changed, otherwise return false.
     */
    boolean setAspectMode(int aspectMode);

    /**
     * En. add an extension, return true if added successfully, otherwise return false.
     */
    boolean addExtension(@NonNull IZmRenderUnitExtension extension);

    /**
     * En. notify hosted extensions to start running
     */
    void startOrStopExtensions(boolean start);


    /**
     * set cover visibility
     */
    void setCancelCover(boolean cancel);

    /**
     * get cover
     */
    FrameLayout getCover();

    /**
     * En. add extension render image to underly renderer
     *
     * @param image        image to render
     * @param rect         mapping rectangle
     * @param attrsForRect attributes for mapping rectangle
     * @return renderer id of this extension render the image
     */
    long addRenderImage(Bitmap image, Rect rect, int attrsForRect);

    /**
     * En. add extension render mapping to underly renderer
     *
     * @param unitId       renderer id of data unit
     * @param rect         mapping rectangle
     * @return mapping id
     */
    long updateRenderImage(int unitId, Rect rect);

    /**
     * En. remove extension render image
     *
     * @param unitId renderer id of data unit
     */
    boolean removeRenderImage(int unitId);

    /**
     * En. notify associated surface size changed
     *
     * @param associatedSurfaceWidth  associated surface width
     * @param associatedSurfaceHeight associated surface height
     */
    void associatedSurfaceSizeChanged(int associatedSurfaceWidth, int associatedSurfaceHeight);

    /**
     * En. do proxy actions
     *
     * @param actions remote render actions
     */
    void doRenderOperations(List<ProxyAction> actions);
}
