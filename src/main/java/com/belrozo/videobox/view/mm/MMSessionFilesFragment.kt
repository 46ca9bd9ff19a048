/*
 * Shows the files, images or whiteboards of one chat session, optionally inside a storage folder,
 * as a list or image grid driven by MMSessionFilesViewModel. The companion show picks a host: a
 * tablet fragment or a SimpleActivity that creates this fragment from an arguments bundle.
 * onCreateView reads the session id, mode and folder and sets the title and empty text.
 * onViewCreated configures the view model, starts the first load and routes observed state into
 * the adapter, spinner and banners. Sort, filter, click and long-click actions either call the
 * view model or open other screens, whose results return through onActivityResult keyed by request
 * code.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.common.web.EmojiDownloadUrls
import com.belrozo.videobox.extension.exhaustive
import com.belrozo.videobox.fragment.IMSearchTabFragment
import com.belrozo.videobox.fragment.SettingsRouteDialogBase
import com.belrozo.videobox.fragment.tablet.chats.MMSessionFilesTabletFragment
import com.belrozo.videobox.fragment.dialog.SelectSessionAndBuddy3rdGroupDialog
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.util.DialogSizeUtil
import com.belrozo.videobox.util.storage.StorageStrings
import com.belrozo.videobox.view.ZMSearchBar
import com.belrozo.videobox.view.adapter.MMSessionFilesAdapter
import com.belrozo.videobox.view.mm.message.ContextMenuDialog
import com.belrozo.videobox.view.mm.message.ContextMenuListAdapter
import com.belrozo.videobox.viewmodel.MMSessionFilesViewModel
import kotlinx.coroutines.launch
import us.zoom.androidlib.app.ZMDialogFragment
import us.zoom.androidlib.utils.ZmDeviceUtils
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.androidlib.widget.ZMAlertDialog
import us.zoom.androidlib.widget.ZMMenuAdapter
import us.zoom.androidlib.widget.ZMSimpleMenuItem
import us.zoom.androidlib.widget.ZMToast
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.GridDecoration
import us.zoom.videomeetings.R
import java.util.ArrayList

/**
 * The pending share, unshare and clicked-file ids survive recreation through onSaveInstanceState
 * and are read back in onCreateView.
 */
class MMSessionFilesFragment : ZMDialogFragment() {

    companion object {
        /**
         * Bundle keys for the arguments; SHARE_FILE_ID_EXTRA is also put into the share-picker
         * arguments and read back from the picker's result extras.
         */
        const val SESSION_ID_EXTRA = "sessionId"
        const val FILE_MODE_EXTRA = "fileMode"
        const val SHARE_FILE_ID_EXTRA = "shareFileId"
        const val FILE_STORAGE_INFO_EXTRA = "fileStorageInfo"

        /**
         * REQUEST_FILE_VIEWER, REQUEST_SHARE_FILE and REQUEST_FILTERS each have a branch in
         * onActivityResult; REQUEST_SHARE_PICKER is only handed to MMShareFileHelper.shareFiles.
         */
        const val REQUEST_FILE_VIEWER = 3001
        const val REQUEST_SHARE_FILE = 2014
        const val REQUEST_SHARE_PICKER = 2015
        const val REQUEST_FILTERS = 2016

        /**
         * A blank session id makes this a no-op, so no screen ever opens without a session; the
         * folder is only added when non-null.
         */
        fun show(fragment: Fragment, sessionId: String, fileMode: Int, requestCode: Int, folder: ZmFolder? = null) {
            if (sessionId.isBlank()) return
            val args = Bundle().apply {
                putString(SESSION_ID_EXTRA, sessionId)
                putInt(FILE_MODE_EXTRA, fileMode)
                if (folder != null) {
                    putSerializable(FILE_STORAGE_INFO_EXTRA, folder)
                }
            }
            // Tablets get the values passed directly to MMSessionFilesTabletFragment, while phones
            // start a SimpleActivity that builds this fragment by class name from args.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                MMSessionFilesTabletFragment.show(
                    fragment.parentFragmentManager,
                    sessionId,
                    fileMode,
                    folder,
                    requestCode,
                )
            } else {
                SimpleActivity.show(
                    fragment,
                    MMSessionFilesFragment::class.java.name,
                    args,
                    requestCode,
                    true,
                    1,
                )
            }
        }
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private lateinit var titleText: TextView

    private lateinit var searchBar: ZMSearchBar

    private lateinit var loadingErrorText: TextView

    private lateinit var emptyText: TextView

    private lateinit var sortByButton: TextView

    private lateinit var filterButton: Button

    private lateinit var authFileStorageButton: TextView

    private lateinit var authenticateFileStorageLayout: ConstraintLayout

    private lateinit var authTypeTextView: TextView

    private lateinit var sortFilterLayout: ConstraintLayout

    /**
     * Kept so the menu can be closed on pause and before a new one is built, leaving at most one
     * open.
     */
    private var sortMenu: ContextMenuDialog? = null

    private lateinit var sessionId: String

    private var clickFileId: String? = null

    private var fileMode = 0

    private var folder: ZmFolder? = null

    private var unshareRequestId: String? = null
    private var shareRequestId: String? = null

    private lateinit var viewModel: MMSessionFilesViewModel

    private lateinit var adapter: MMSessionFilesAdapter

    /**
     * A single decoration instance, so removeItemDecoration can find and drop the same object when
     * the list is rebuilt.
     */
    private val gridDecoration = GridDecoration(10, 10)

    /**
     * Display name of the current storage type, or empty when StorageStrings has no resource for
     * it; fills the authenticate banner text.
     */
    private var sessionName: String = ""

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Starts at -1, which matches no RecyclerView state, so the first idle event after
        // attaching cannot look like the end of a fling.
        var scrollState = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only a fling that has settled to idle triggers the load-more check
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                loadMoreIfAtEnd(recyclerView)
            }
            // Recorded after the check, so the next call compares against the state that preceded
            // it.
            scrollState = newState
        }
    }

    /**
     * Each request code maps to one branch; results that are not RESULT_OK or carry no Intent are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SHARE_FILE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        val shareFileId = extras.getString(SHARE_FILE_ID_EXTRA)
                        // The picker must return both the file id and a "selectedItem" chat id; if
                        // either is missing or empty, nothing is shared.
                        if (shareFileId.isNullOrEmpty()) return
                        val sessionOrBuddyId = data.getStringExtra("selectedItem")
                        if (sessionOrBuddyId.isNullOrEmpty()) return

                        // Wraps the single selected chat in a list because shareFiles takes a list
                        // of chat ids.
                        val paths = ArrayList<String>()
                        paths.add(sessionOrBuddyId)

                        if (paths.size > 0) {
                            shareFiles(paths, shareFileId)
                        }
                    }
                }
            }
            REQUEST_FILTERS -> {
                // A file type of 2 switches to the grid preview layout. The recycler view is
                // rebuilt with a new adapter before the filter params reach the view model.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    (data.getSerializableExtra("filters_serializable") as? MMSearchFilterParams)?.let { filterParams ->
                        setupRecyclerView(filterParams.fileType == 2)
                        viewModel.setFilterParams(filterParams)
                    }
                }
            }
            // The viewer returns an action code and a file web id, which handleFileAction turns
            // into a view-model call.
            REQUEST_FILE_VIEWER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleFileAction(
                        data.getIntExtra("action", 0),
                        data.getStringExtra("zoomFileWebId")
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view is bound here, before the arguments are read, because the mode switch below
        // writes into them.
        val root = inflater.inflate(R.layout.zm_mm_file_content, container, false)

        sortByButton = root.findViewById(R.id.sort_by_button)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)

        recyclerView = root.findViewById(R.id.rvItems)
        titleText = root.findViewById(R.id.txtTitle)
        searchBar = root.findViewById(R.id.edtSearch)
        filterButton = root.findViewById(R.id.filters_btn)
        authFileStorageButton = root.findViewById(R.id.authFileStorageButton)
        authenticateFileStorageLayout = root.findViewById(R.id.authenticateFileStorageLayout)
        authTypeTextView = root.findViewById(R.id.authTypeTextView)
        sortFilterLayout = root.findViewById(R.id.panel_listview_content_title)

        loadingErrorText = root.findViewById(R.id.txtLoadingError)
        loadingErrorText.text = HtmlCompat.fromHtml(
            getString(R.string.zm_lbl_content_load_error),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        emptyText = root.findViewById(R.id.txtEmptyView)

        // Without arguments, sessionId stays uninitialized, fileMode stays 0 and folder stays
        // null.
        arguments?.let {
            sessionId = it.getString(SESSION_ID_EXTRA).orEmpty()
            fileMode = it.getInt(FILE_MODE_EXTRA, 0)
            folder = it.getSerializable(FILE_STORAGE_INFO_EXTRA) as ZmFolder?
        }

        // isChannel is only looked up for group sessions: the group with the same id must exist
        // and report isRoom. It only selects the chat or channel wording of the empty-state text.
        var isGroup = false
        var isChannel = false
        val zoomMessenger = PTApp.getInstance().zoomMessenger
        zoomMessenger?.let {
            if (!ZmStringUtils.isEmptyOrNull(sessionId)) {
                val session = it.getSessionById(sessionId)
                if (session != null) {
                    isGroup = session.isGroup
                }
            }
        }

        if (isGroup) {
            zoomMessenger?.let {
                val group = it.getGroupById(sessionId)
                if (group != null && group.isRoom) {
                    isChannel = true
                }
            }
        }

        // Mode 0 shows the sort and filter bar, and modes 1 and 2 hide it. Each mode sets its own
        // title and empty text; any other value leaves both as the layout has them.
        when (fileMode) {
            0 -> {
                sortFilterLayout.visibility = View.VISIBLE
                titleText.setText(R.string.zm_mm_lbl_group_files)
                emptyText.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_file_in_chat_209757
                    else
                        R.string.zm_lbl_session_content_no_result_for_file_in_channel_209757
                )
            }
            1 -> {
                sortFilterLayout.visibility = View.GONE
                titleText.setText(R.string.zm_mm_lbl_group_images)
                emptyText.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_image_in_chat_209757
                    else
                        R.string.zm_lbl_session_content_no_result_for_image_in_channel_209757
                )

            }
            2 -> {
                sortFilterLayout.visibility = View.GONE
                titleText.setText(R.string.zm_mm_lbl_group_whiteboards_194181)
                emptyText.setText(
                    if (!isChannel)
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_chat_209757
                    else
                        R.string.zm_lbl_session_content_no_result_for_whiteboard_in_channel_209757
                )
            }
        }
        // An uninitialized or blank session id closes the screen straight away, and the setup
        // below is skipped.
        if (!this::sessionId.isInitialized || sessionId.isBlank()) {
            finishFragment(false)
        } else {
            // Restores the ids written by onSaveInstanceState under the same string keys.
            if (savedInstanceState != null) {
                unshareRequestId = savedInstanceState.getString("mUnshareReqId")
                shareRequestId = savedInstanceState.getString("mShareReqId")
                clickFileId = savedInstanceState.getString("mClickFileId")
            }
            // Inside a folder the search bar is hidden and the folder name replaces the mode
            // title.
            if (folder != null) {
                searchBar.visibility = View.GONE
            }
            folder?.name?.let {
                titleText.text = it
            }

            bindClickListeners(root)

            // On tablets the close button replaces the back button, and the title bar gets a white
            // background with primary text colour.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                root.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
                root.findViewById<ImageButton>(R.id.btnBack).visibility = View.GONE
                root.findViewById<LinearLayout>(R.id.panelTitleBar)
                    .setBackgroundColor(resources.getColor(R.color.zm_white))
                titleText.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            }
        }
        return root
    }

    /**
     * Closes the sort menu so it does not outlive the paused screen; dismissSortMenu also clears
     * the reference.
     */
    override fun onPause() {
        super.onPause()
        dismissSortMenu()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString("mUnshareReqId", unshareRequestId)
        bundle.putString("mShareReqId", shareRequestId)
        bundle.putString("mClickFileId", clickFileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it is kept across
        // configuration changes for as long as the fragment is.
        viewModel = ViewModelProvider(this).get(MMSessionFilesViewModel::class.java)

        folder?.let {
            viewModel.setFolder(it)
        }
        // Folder, list mode and session id are all set before the first loadListData call, which
        // passes true like the refresh and retry paths.
        viewModel.setListMode(fileMode)
        viewModel.setSessionId(sessionId)
        viewModel.loadListData("onViewCreated", true)

        viewModel.rootFolder.observe(viewLifecycleOwner) { folder ->
            folder?.let {
                // A root folder with a non-blank id is adopted only when this screen was not
                // opened for a folder. Otherwise, a true
                // isZoomNormalSearchWithout3rdPartyFileIntegration flag clears the root folder id
                // to null.
                if (it.id.isNotBlank() && this@MMSessionFilesFragment.folder == null)
                    viewModel.setRootFolderId(it.id)
                else if (it.isZoomNormalSearchWithout3rdPartyFileIntegration == true) {
                    viewModel.setRootFolderId(null)
                }
            }
        }

        // Each storage type change refreshes sessionName and the banner text, so the banner always
        // names the current storage.
        viewModel.storageType.observe(viewLifecycleOwner) { storageType ->
            val nameRes = StorageStrings.getStorageTypeNameRes(storageType)
            sessionName = if (nameRes == null) "" else getString(nameRes)
            authTypeTextView.text = getString(R.string.zm_search_authenticate_to_view_212554, sessionName)
        }

        // repeatOnLifecycle collects sortType only while the view is at least STARTED, cancels on
        // stop and collects again on restart; the button text and accessibility description follow
        // each value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sortType.collect {
                    when (it) {
                        SearchContentResultSortType.MOST_RELEVANT -> {
                            sortByButton.text = getString(R.string.zm_lbl_search_sort_by_relevant_119637)
                            sortByButton.contentDescription = getString(R.string.zm_lbl_search_sort_by_relevant_acc_text_212356)
                        }
                        SearchContentResultSortType.NAME_A_TO_Z -> {
                            sortByButton.text = getString(R.string.zm_search_sort_by_alphabetical_212554)
                            sortByButton.contentDescription = getString(R.string.zm_search_sort_by_alphabetical_acc_button_212554)
                        }
                        SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                            sortByButton.text = getString(R.string.zm_search_sort_by_most_recently_added_212554)
                            sortByButton.contentDescription = getString(R.string.zm_search_sort_by_most_recently_added_acc_button_212554)
                        }
                    }.exhaustive
                }
            }
        }

        // A non-blank file URL shows the authenticate banner. onFileClick reads the same value to
        // decide whether to ask for authentication first.
        viewModel.fileUrl.observe(viewLifecycleOwner) { fileUrl ->
            if (fileUrl.isNullOrBlank())
                authenticateFileStorageLayout.visibility = View.GONE
            else
                authenticateFileStorageLayout.visibility = View.VISIBLE
        }

        // The filter button label is the filter count text of the current params.
        viewModel.filterParams.observe(viewLifecycleOwner) { filterParams ->
            filterButton.text = filterParams.getFiltersCountText()
        }

        // Only error types that StorageStrings maps to a message resource produce a toast; the
        // rest are ignored.
        viewModel.errorType.observe(viewLifecycleOwner) { errorType ->
            StorageStrings.getErrorMessageRes(errorType)
                ?.let {
                    ZMToast.show(context, getString(it), Toast.LENGTH_LONG, Gravity.CENTER)
                }
        }

        // A null value leaves the refresh spinner as it is.
        viewModel.loadMoreState.observe(viewLifecycleOwner) {
            it?.let {
                swipeRefreshLayout.isRefreshing = it
            }
        }

        // SUCCESS and LOADING both push any data into the adapter, so partial results show while
        // loading. ERROR keeps the adapter's old items, shows the tappable load-error text and
        // hides the empty text.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    swipeRefreshLayout.isRefreshing = false
                    result.data?.let { correctList ->
                        adapter.setItems(correctList)
                    }
                    if (result.data.isNullOrEmpty()) {
                        emptyText.visibility = View.VISIBLE
                    } else {
                        emptyText.visibility = View.GONE
                    }
                    loadingErrorText.visibility = View.GONE
                }
                Status.ERROR -> {
                    swipeRefreshLayout.isRefreshing = false
                    ZMToast.show(
                        context,
                        getString(R.string.zm_msg_error_message_unknown_error_212554),
                        Toast.LENGTH_LONG,
                        Gravity.CENTER
                    )
                    loadingErrorText.visibility = View.VISIBLE
                    emptyText.visibility = View.GONE
                }
                Status.LOADING -> {
                    swipeRefreshLayout.isRefreshing = true
                    result.data?.let { correctList ->
                        adapter.setItems(correctList)
                    }
                    loadingErrorText.visibility = View.GONE
                    if (result.data.isNullOrEmpty()) {
                        emptyText.visibility = View.VISIBLE
                    } else {
                        emptyText.visibility = View.GONE
                    }
                }
            }.exhaustive
        }

        // The first layout is a grid only in mode 1; the filters result can switch it later.
        setupRecyclerView(fileMode == 1)
    }


    /**
     * The current filter params go to the filters screen, and its result comes back under
     * REQUEST_FILTERS.
     */
    private fun openFilters() {
        val value = viewModel.filterParams.value
        MMSearchFiltersBase.show(this@MMSessionFilesFragment, REQUEST_FILTERS, 0, sessionId, value, MMSessionFilesFragment::class.java.name)
    }

    /**
     * Opens the view model's storage URL; does nothing when the URL is blank or the fragment is
     * detached.
     */
    private fun authenticateFileStorage() {
        val url = viewModel.fileUrl.value
        if (url.isNullOrBlank()) return
        if (context == null) return
        EmojiDownloadUrls.openUrl(context, url)
    }

    /**
     * Search opens only when web sign-on is active and a session id is set.
     */
    private fun openSearch() {
        val instance = PTApp.getInstance()
        if (!instance.isWebSignedOn) {
            return
        }

        if (sessionId.isEmpty()) {
            return
        }

        IMSearchTabFragment.show(this, 0, sessionId)
    }

    /**
     * Each call creates a new adapter and layout manager. The decoration and scroll listener are
     * removed before being added, so calling this again, as the filters result does, never adds
     * them twice.
     */
    private fun setupRecyclerView(isPreview: Boolean) {
        val myJid = viewModel.myJid.orEmpty()
        val item = object : MMSessionFilesAdapter.OnItemActionListener {
            override fun onFileClick(zoomFile: MMZoomFile) {
                // A non-zero storage source opens the file's location link. When a storage URL is
                // pending, a dialog asks the user to authenticate first, and only its positive
                // button opens the link.
                if (zoomFile.fileStorageSource != 0) {
                    val url = viewModel.fileUrl.value
                    if (url.isNullOrBlank())
                        openFileLink(zoomFile.locationLink, true)
                    else {
                        // With no storage type yet, 1 is used for the name lookup, and an unknown
                        // type gives an empty title.
                        val storageType = viewModel.storageType.value ?: 1
                        val storageTitle = StorageStrings.getStorageTypeNameRes(
                            storageType
                        )?.let { getString(it) } ?: ""

                        val dialog = ZMAlertDialog.Builder(requireContext())
                            .setMessage(
                                getString(
                                    R.string.zm_You_need_to_authenticate_to_212554, storageTitle
                                )
                            )
                            .setTitle(
                                getString(R.string.zm_authenticate_to_212554, storageTitle)
                            )
                            .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                            .setPositiveButton(
                                R.string.zm_search_authenticate_212554,
                                DialogInterface.OnClickListener { dialog, which ->
                                    openFileLink(zoomFile.locationLink, true)
                                })
                            .create()
                        // The positive button's description is set only after show(). The null
                        // check skips it if getButton returns no button.
                        dialog.show()
                        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        button?.let {
                            it.contentDescription = getString(R.string.zm_search_authenticate_link_212554)
                        }
                    }
                } else if (zoomFile.fileType == 7) {
                    // File type 7 opens its integration URL as it is, without the authenticated
                    // reload; every other file opens in the viewer by web id.
                    openFileLink(zoomFile.getFileIntegrationUrl(), false)
                } else {
                    openFileViewer(zoomFile.webID)
                }
            }

            override fun onFileLongClick(zoomFile: MMZoomFile): Boolean {
                showFileMenu(zoomFile)
                return true
            }

            // Opening a folder starts another instance of this screen in mode 0 with request code
            // 0 and the folder attached. That instance hides search and titles itself with the
            // folder name.
            override fun onFolderClick(folder: ZmFolder) {
                show(this@MMSessionFilesFragment,
                    sessionId,
                    0,
                    0,
                    folder)
            }

            // Returns true so the long press counts as handled, though it does nothing.
            override fun onFolderLongClick(folder: ZmFolder): Boolean {
                return true
            }
        }
        // The adapter gets the user's jid, or an empty string when myJid is null.
        adapter = MMSessionFilesAdapter(myJid, isPreview, item)
        val layoutManager = createLayoutManager(isPreview)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Only the grid preview uses the spacing decoration; the linear list always has it
        // removed.
        if (isPreview) {
            recyclerView.removeItemDecoration(gridDecoration)
            recyclerView.addItemDecoration(gridDecoration)
        } else {
            recyclerView.removeItemDecoration(gridDecoration)
        }
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Preview mode uses a grid whose column count comes from an integer resource; otherwise a
     * vertical linear list.
     */
    private fun createLayoutManager(isPreview: Boolean): RecyclerView.LayoutManager {
        return if (isPreview) {

            val spanCount = resources.getInteger(R.integer.zm_content_max_images_each_line)

            GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 1 take one span and every other type fills the whole
                        // row. With a span count of 4, four type-1 items share a row, and any
                        // other item sits on a row by itself.
                        return if (this@MMSessionFilesFragment.adapter.getItemViewType(position) != 1) spanCount else 1
                    }
                }
            }
        } else {
            LinearLayoutManager(context)
        }
    }

    /**
     * Back and close both call finishFragment(true). Tapping the load-error text and
     * swipe-to-refresh both reload with true, unlike the scroll-driven load-more.
     */
    private fun bindClickListeners(root: View) {
        root.findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finishFragment(true) }
        root.findViewById<Button>(R.id.btnClose).setOnClickListener { finishFragment(true) }
        loadingErrorText.setOnClickListener {
            viewModel.loadListData("on error loading click", true)
        }
        searchBar.setOnClickListener { openSearch() }
        sortByButton.setOnClickListener {
            showSortMenu(viewModel.sortType.value)
        }
        filterButton.setOnClickListener { openFilters() }
        authFileStorageButton.setOnClickListener {
            authenticateFileStorage()
        }
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadListData("on refresh", true)
        }
    }

    /**
     * An empty id opens nothing and records no open event. Otherwise, the viewer's result returns
     * under REQUEST_FILE_VIEWER.
     */
    private fun openFileViewer(fileId: String) {
        if (fileId.isEmpty()) return
        MMContentFileViewerFragment.show(
            this,
            sessionId,
            "",
            "",
            0L,
            fileId,
            REQUEST_FILE_VIEWER
        )
        trackSessionOpen()
    }

    /**
     * Needs a context and a known current sort type. The checked flag on each item marks the type
     * now in use.
     */
    private fun showSortMenu(currentSortType: SearchContentResultSortType?) {
        if (context == null) return
        if (currentSortType == null) return
        val context = context
        val menuAdapter = ContextMenuListAdapter<MMSortByMenuItem>(context)
        val items = ArrayList<MMSortByMenuItem>()
        // Group chats get the alphabetical option with action 1, and other chats get most-relevant
        // with action 0. Most recently added, action 2, is always offered.
        val isGroup = viewModel.isGroupChat()
        if (isGroup) {
            items.add(
                MMSortByMenuItem(
                    getString(R.string.zm_search_sort_by_alphabetical_212554),
                    1,
                    currentSortType == SearchContentResultSortType.NAME_A_TO_Z,
                    getString(R.string.zm_search_sort_by_alphabetical_acc_selected_212554)
                )
            )
        } else {
            items.add(
                MMSortByMenuItem(
                    getString(R.string.zm_lbl_search_sort_by_relevant_119637),
                    0,
                    currentSortType == SearchContentResultSortType.MOST_RELEVANT,
                    getString(R.string.zm_lbl_search_sort_by_relevant_acc_selected_212356)
                )
            )
        }
        items.add(
            MMSortByMenuItem(
                getString(R.string.zm_search_sort_by_most_recently_added_212554),
                2,
                currentSortType == SearchContentResultSortType.MOST_RECENTLY_ADDED,
                getString(R.string.zm_search_sort_by_most_recently_added_acc_selected_212554)
            )
        )
        menuAdapter.addAll(items)
        // Any earlier menu is closed before the new one is built, so only one sort menu is ever
        // open.
        dismissSortMenu()
        context?.let {
            sortMenu = ContextMenuDialog.builder(it)
                .setHeaderView(
                    DialogSizeUtil.createTitleView(
                        it,
                        null,
                        getString(R.string.zm_lbl_sort_by_119637)
                    )
                )
                .setMenuAdapter(menuAdapter, object : ContextMenuDialog.OnContextMenuListener {
                    override fun onContextMenuClick(view: View, actionId: Int) {
                        // The action id is used as a position in menuAdapter. A null item is
                        // ignored; a valid one goes to applySortOption.
                        val item = menuAdapter.getItem(actionId) as MMSortByMenuItem?
                        if (item != null) {
                            applySortOption(item)
                        }
                    }

                    override fun onContextMenuItemAction(view: View?, actionId: Int, s: CharSequence?,
                                   `object`: Any?) {
                    }

                    override fun onContextMenuAction(actionId: Int) {}
                })
                .build()
            // Shown through the activity's fragment manager; if the activity is gone, show
            // receives null.
            sortMenu?.show(activity?.supportFragmentManager)
        }
    }

    /**
     * Records an open event, including whether the session is a group. It returns silently when
     * there is no messenger or session.
     */
    private fun trackSessionOpen() {
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return
        val chatSession = zoomMessenger.getSessionById(sessionId) ?: return
        ZoomLogEventTracking.eventTrackOpenContent(chatSession.isGroup)
    }

    /**
     * Stops if EmojiDownloadUrls.canShareFile rejects the file. The file and session ids go into
     * the picker arguments, and the picker result comes back under REQUEST_SHARE_FILE.
     */
    private fun openFileInFragment(file: MMZoomFile) {
        if (!EmojiDownloadUrls.canShareFile(activity, file.webID)) return

        val args = Bundle()
        args.putString(SHARE_FILE_ID_EXTRA, file.webID)
        args.putString(SESSION_ID_EXTRA, sessionId)

        val zoomMessenger = PTApp.getInstance().zoomMessenger
        // The notes-session flag is true only when the messenger exists and myNotesGetOption()
        // returns 1.
        val myNotesChatSession =
            zoomMessenger != null && zoomMessenger.myNotesGetOption() == 1

        // Tablets open the picker as a dialog through getFragmentManagerByType(1); phones go
        // through SettingsRouteDialogBase with the same flags.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SelectSessionAndBuddy3rdGroupDialog.show(
                getFragmentManagerByType(1),
                MMSessionFilesFragment::class.java.name,
                args,
                false,
                false,
                myNotesChatSession,
                0,
                file.isIntegrationType,
                REQUEST_SHARE_FILE
            )
        } else {
            SettingsRouteDialogBase.show(
                this,
                args,
                false,
                false,
                myNotesChatSession,
                0,
                file.isIntegrationType,
                REQUEST_SHARE_FILE
            )
        }
    }

    private fun dismissSortMenu() {
        sortMenu?.dismiss()
        sortMenu = null
    }

    /**
     * No menu appears for a pending file whose request is still active, or when the content
     * manager, messenger, current user or file object is missing.
     */
    private fun showFileMenu(zoomFile: MMZoomFile) {
        if (context == null) return
        if (zoomFile.isPending && MMFileRequestTracker.getInstance().isRequestActive(zoomFile.reqId)) return
        val mgr = PTApp.getInstance().zoomFileContentMgr ?: return
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return
        val mySelf = zoomMessenger.getMyself() ?: return
        val file = mgr.getFileWithWebFileID(zoomFile.webID) ?: return
        // The file object is fetched only to check that it exists, then released right away; the
        // menu works from zoomFile alone.
        mgr.destroyFileObject(file)
        // With file transfer disabled, the method returns before any menu is built.
        if (PTApp.getInstance().isFileTransferDisabled) return

        val activeSelf = ZMMenuAdapter<ZMSimpleMenuItem>(context, false)
        val insList = ArrayList<MMContentFilesListView.FileMenuItem>()
        if (!zoomFile.webID.isNullOrEmpty()) {
            val ins = MMContentFilesListView.FileMenuItem(
                getString(R.string.zm_btn_share),
                5
            )
            ins.webFileId = zoomFile.webID
            insList.add(ins)
        }
        // Delete, action 1, is offered only for a file with a web id that the current user owns
        // and whose storage source is 0. Share, action 5, needs only a web id.
        if (!zoomFile.webID.isNullOrEmpty() &&
            ZmStringUtils.isSameString(mySelf.jid, zoomFile.ownerJid) &&
            zoomFile.fileStorageSource == 0
        ) {
            MMContentFilesListView.FileMenuItem(
                getString(R.string.zm_btn_delete),
                1
            ).also {
                it.webFileId = zoomFile.webID
                insList.add(it)
            }
        }

        // With no applicable items, no dialog is shown.
        if (insList.size == 0) {
            return
        }
        activeSelf.addAll(insList)

        context?.let {
            val alertDlg = ZMAlertDialog.Builder(it)
            // The tapped position selects the menu item, and its action code is passed to
            // onFileMenuAction.
            alertDlg.setAdapter(activeSelf) { _, which ->
                val ins = activeSelf.getItem(which) as MMContentFilesListView.FileMenuItem
                onFileMenuAction(ins.action, zoomFile)
            }
            alertDlg.create().show()
        }
    }

    /**
     * Action 1 deletes by web id and action 5 opens the share picker; other codes do nothing.
     */
    private fun onFileMenuAction(type: Int, file: MMZoomFile) {
        when (type) {
            1 -> viewModel.deleteWebFile(file.webID)
            5 -> openFileInFragment(file)
            else -> {}
        }.exhaustive
    }
    /**
     * menuItem.action is used as an index into SearchContentResultSortType.values(), so each
     * item's action must equal the ordinal of its sort type. An out-of-range action would throw.
     */
    private fun applySortOption(menuItem: MMSortByMenuItem) {
        val sortType = SearchContentResultSortType.values()[menuItem.action].let {
            when (it) {
                SearchContentResultSortType.MOST_RELEVANT -> {
                    SearchContentResultSortType.MOST_RELEVANT
                }
                SearchContentResultSortType.NAME_A_TO_Z -> {
                    SearchContentResultSortType.NAME_A_TO_Z
                }
                SearchContentResultSortType.MOST_RECENTLY_ADDED -> {
                    SearchContentResultSortType.MOST_RECENTLY_ADDED
                }
            }
        }.exhaustive
        viewModel.setSortType(sortType)
    }
    /**
     * Blank URLs are ignored. With needReloadWithAuth, the link goes through
     * viewModel.resolveFileUrl before opening.
     */
    private fun openFileLink(
        fileUrl: String?,
        needReloadWithAuth: Boolean
    ) {
        if (fileUrl.isNullOrBlank()) return
        val url = if (needReloadWithAuth) viewModel.resolveFileUrl(fileUrl) else fileUrl
        EmojiDownloadUrls.openUrl(activity, url)
    }

    /**
     * Forwards the chat ids and file id, with this session as the source, to MMShareFileHelper
     * along with REQUEST_SHARE_PICKER.
     */
    private fun shareFiles(chatIds: ArrayList<String>, fileId: String) {
        val fm = getFragmentManagerByType(1)
        MMShareFileHelper.shareFiles(
            fm,
            chatIds,
            fileId,
            sessionId,
            null,
            this,
            REQUEST_SHARE_PICKER
        )
    }

    /**
     * Only action 1 is handled: it deletes the file whose id the viewer returned. A blank id or
     * any other action is ignored.
     */
    private fun handleFileAction(action: Int, messageId: String?) {
        if (messageId.isNullOrBlank()) return
        when (action) {
            1 -> viewModel.deleteFile(messageId)
            else -> {}
        }.exhaustive
    }

    /**
     * Asks for the next page only when the last item is visible and the list is longer than what
     * is on screen.
     */
    fun loadMoreIfAtEnd(recyclerView: RecyclerView) {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager != null) {
            // GridLayoutManager is checked before the fallback cast; anything that is not a
            // staggered grid must be a LinearLayoutManager, or the cast throws.
            val lastVisibleItem: Int = when (layoutManager) {
                is GridLayoutManager -> {
                    layoutManager.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    val spanCount: Int = layoutManager.spanCount
                    val lastVisibleItems: IntArray = IntArray(spanCount)
                    layoutManager.findLastVisibleItemPositions(lastVisibleItems)
                    lastVisibleItems.sort()
                    // After sorting, the last element is the highest last-visible position across
                    // all spans.
                    lastVisibleItems[spanCount - 1]
                }
                else -> {
                    (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }
            // childCount > 0 skips unlaid lists, and itemCount > childCount means a list that fits
            // on screen never pages. With 40 items and 12 children on screen, a last visible
            // position of 39 triggers loadListData with false.
            if (layoutManager.childCount > 0 && layoutManager.itemCount > layoutManager.childCount && lastVisibleItem >= layoutManager.itemCount - 1) {
                viewModel.loadListData("reach end load more", false)
            }
        }
    }
}
