/*
 * Drives the game's media calls through UnityHost and checks what reaches the game: album photos,
 * the preview, cropping, audio taken from a video, checked photos and images saved to the album.
 * Before each test FakeMediaStore is installed over a fresh gallery folder and a host is built but
 * not launched. Each test therefore adds media and grants permissions first, then launches through
 * photoPicker, photoPicker0, videoPicker or reviewedPhoto, or calls launch itself. reply waits for
 * a function's answer and parses the data of the latest one, and tap waits for a row to be bound
 * before clicking a view in it. Images are PNGs from GameServer.png, and videos are made by
 * running ffmpeg.
 */
package cn.dalrino.biyoudideshijie

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.dalrino.biyoudideshijie.feature.photoselect.view.CropAvatarLandActivity
import cn.dalrino.biyoudideshijie.feature.photoselect.view.SelectPhotoCropLandActivity
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumGroupInfo
import cn.dalrino.biyoudideshijie.feature.unity.view.SelectSystemPhotoLandActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.StatusPhotoDetailLandActivity
import cn.dalrino.biyoudideshijie.feature.unity.view.UnitySelectVideoActivity
import cn.dalrino.biyoudideshijie.utils.MMKVUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tbruyelle.rxpermissions2.RxPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.GameServer
import standin.unity.UnityHost
import java.io.File

/** J13–J16: photos, crop, audio from video, reviewed photo and saved image. */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * A folder kept by the rule holds the gallery, the images and the videos, and JUnit deletes it
     * after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var host: UnityHost

    @Before
    fun start() {
        // Installed first, before the host is built.
        FakeMediaStore.install(tmp.newFolder("gallery"))
        host = UnityHost()
    }

    @After
    fun close() {
        host.close()
    }

    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /**
     * The padding appends zero bytes after the PNG data to grow the file.
     */
    private fun image(name: String, rgb: Int = 0x2E7D32, padding: Int = 0): File =
        tmp.newFile(name).apply { writeBytes(GameServer.png(64, rgb) + ByteArray(padding)) }

    /**
     * Waits for at least one answer and then takes the last, so after several calls the newest one
     * is read.
     */
    private fun reply(func: String): JsonObject {
        host.await("$func to Unity") { host.replies(func).isNotEmpty() }
        return JsonParser.parseString(host.replies(func).last().get("data").asString).asJsonObject
    }

    /**
     * Rows bind only when laid out, so the holder is awaited before its child is clicked, and
     * host.idle then lets the click's posted work run.
     */
    private fun RecyclerView.tap(position: Int, id: Int) {
        host.await("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        host.idle()
    }

    /**
     * Launches, sends the call, takes the started picker and waits until its photo list has items,
     * so callers must add images and grant the permission before calling it.
     */
    private fun photoPicker(call: String): SelectPhotoCropLandActivity {
        host.launch()
        host.call(call)
        val picker = host.startNext(host.activity, SelectPhotoCropLandActivity::class.java)
        host.await("the album") { picker.findViewById<RecyclerView>(R.id.rvClockIn).adapter!!.itemCount > 0 }
        return picker
    }

    @Test
    fun aPhotoFromTheAlbumReachesUnity() {
        // Three images in two buckets: the groups list starts with the recent group holding all 3,
        // then Camera with 2 and Screenshots with 1.
        FakeMediaStore.addImage(image("a.png"), "Camera")
        FakeMediaStore.addImage(image("b.png"), "Screenshots")
        FakeMediaStore.addImage(image("c.png"), "Camera")
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = photoPicker("openSystemAlbum {\"albumType\":1,\"isCrop\":0}")
        // Every cursor the album opened must be closed by now.
        host.await("the album's cursors closed") { FakeMediaStore.openCursors() == 0 }
        @Suppress("UNCHECKED_CAST")
        val groups = (picker.findViewById<RecyclerView>(R.id.rvChooseAlbumGroup).adapter as
                cn.chad.library.adapter.base.BaseQuickAdapter<SystemAlbumGroupInfo, *>).data
        assertEquals(listOf(picker.getString(R.string.a_recent), "Camera", "Screenshots"), groups.map { it.name })
        assertEquals(listOf(3, 2, 1), groups.map { it.count })
        val photos = picker.findViewById<RecyclerView>(R.id.rvClockIn)
        // Opening the drop-down and picking group position 2 leaves only that group's one photo
        // and puts its name in the title.
        picker.findViewById<View>(R.id.dropDownTip).performClick()
        picker.findViewById<RecyclerView>(R.id.rvChooseAlbumGroup).let {
            host.await("the groups") { it.findViewHolderForAdapterPosition(2) != null }
            it.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        host.idle()
        assertEquals(1, photos.adapter!!.itemCount)
        assertEquals("Screenshots", picker.findViewById<TextView>(R.id.tvClockInTitle).text.toString())
        photos.tap(0, R.id.ivSelectPhotoSelect)
        val done = picker.findViewById<View>(R.id.btnDone)
        assertTrue(done.findViewById<TextView>(R.id.customBtnTextView).textSize > 0)
        done.performClick()
        // The reply's mediaType 1 matches the albumType 1 of the call, and localUrl names a file
        // that exists.
        val data = reply("openSystemAlbum")
        assertEquals(1, data.get("mediaType").asInt)
        assertTrue(File(data.get("localUrl").asString).isFile)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun previewSelectsAndSwipingDownCloses() {
        FakeMediaStore.addImage(image("a.png"), "Camera")
        FakeMediaStore.addImage(image("b.png"), "Camera")
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = photoPicker("openSystemAlbum {\"albumType\":1,\"isCrop\":0}")
        // Tapping the image rather than its select mark opens the preview.
        picker.findViewById<RecyclerView>(R.id.rvClockIn).tap(1, R.id.ivClockIn)
        val preview = host.startNext(picker, StatusPhotoDetailLandActivity::class.java)
        // Selecting from the preview enables the picker's done button; the mark is clicked once
        // more before the swipe.
        preview.findViewById<View>(R.id.ivSelectPhotoStatus).performClick()
        host.idle()
        assertTrue(picker.findViewById<View>(R.id.btnDone).isEnabled)
        preview.findViewById<View>(R.id.ivSelectPhotoStatus).performClick()
        // A press at (200, 100) released at (230, 450) is a 350 px drag down with 30 px sideways,
        // which finishes the preview.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 100f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 230f, 450f, 0))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun largePhotosFillTheirOwnPagesAndAPositionPastTheListStillShowsThePhotos() {
        // Each image is listed with a size of 6,000,000 bytes, which makes it large for the
        // preview.
        FakeMediaStore.addImage(image("a.png"), "Camera", size = 6_000_000)
        FakeMediaStore.addImage(image("b.png"), "Camera", size = 6_000_000)
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = photoPicker("openSystemAlbum {\"albumType\":1,\"isCrop\":0}")
        picker.findViewById<RecyclerView>(R.id.rvClockIn).tap(0, R.id.ivClockIn)
        host.await("the preview") { shadowOf(picker).peekNextStartedActivity() != null }
        // Both pages are bound in one layout, before the first page's download is in.
        val preview = Robolectric.buildActivity(StatusPhotoDetailLandActivity::class.java,
            shadowOf(picker).nextStartedActivity).create()
        val pager = pager(preview.get())
        // Set before the activity starts, so the first layout binds page 0 and its neighbour
        // together.
        pager.offscreenPageLimit = 1
        preview.start().resume().visible()
        val pages = pager.getChildAt(0) as RecyclerView
        // Both pages must reach the state where their ivAvatarDetail view is INVISIBLE.
        host.await("each page's large photo") {
            (0..1).all { pages.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.ivAvatarDetail)?.visibility == View.INVISIBLE }
        }
        // Torn down by hand because this preview was built outside startNext.
        preview.pause().stop().destroy()
        // Opened as selected at a position past the list, the preview still shows the photos.
        StatusPhotoDetailLandActivity.launch(picker, "", true, 5)
        val outside = host.startNext(picker, StatusPhotoDetailLandActivity::class.java)
        // Position 5 is past the two photos, yet the pager still holds 2 items.
        assertEquals(2, pager(outside).adapter?.itemCount)
    }

    /**
     * At activity level ivAvatarDetail is the container whose first child is the pager, while each
     * page has its own view under the same id.
     */
    private fun pager(preview: StatusPhotoDetailLandActivity) =
        preview.findViewById<ViewGroup>(R.id.ivAvatarDetail).getChildAt(0) as ViewPager2

    @Test
    fun cropCutsThePhotoToTheAspectRatio() {
        FakeMediaStore.addImage(image("a.png"), "Camera")
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        // cropAspectRatio 2.0 wants the width to be twice the height; the decoded result must be
        // within 0.05 of that ratio.
        val picker = photoPicker("openSystemAlbum {\"albumType\":1,\"isCrop\":1,\"cropAspectRatio\":2.0}")
        picker.findViewById<RecyclerView>(R.id.rvClockIn).tap(0, R.id.ivSelectPhotoSelect)
        picker.findViewById<View>(R.id.btnDone).performClick()
        val crop = host.startNext(picker, CropAvatarLandActivity::class.java)
        val done = crop.findViewById<View>(R.id.doneBtn)
        // Done is pressed again on each poll until an answer shows, so a press that comes before
        // the crop can be made is tried again.
        host.await("the cropped photo") {
            done.performClick()
            host.replies("openSystemAlbum").isNotEmpty()
        }
        val cropped = android.graphics.BitmapFactory.decodeFile(reply("openSystemAlbum").get("localUrl").asString)
        assertEquals(2.0f, cropped.width.toFloat() / cropped.height, 0.05f)
    }

    @Test
    fun backSendsAnEmptyPathAndWithoutPermissionTheSettingsShow() {
        // With no images and no grant the picker asks through the RxPermissions fragment; its
        // result is fed by hand with request code 42 and -1, a denied grant, after which the
        // no-access text and the settings button show.
        val picker = photoPicker0()
        shadowOf(picker).grantPermissions()
        val fragment = picker.supportFragmentManager.findFragmentByTag("RxPermissions")!!
        fragment.onRequestPermissionsResult(42, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(-1))
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.tvNoAccess).visibility)
        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.btnOpenSetting).visibility)
        // Going back with nothing chosen still answers, with an empty localUrl.
        picker.findViewById<View>(R.id.ivClockInBack).performClick()
        assertEquals("", reply("openSystemAlbum").get("localUrl").asString)
    }

    /**
     * Unlike photoPicker it does not wait for the album, which stays empty here.
     */
    private fun photoPicker0(): SelectPhotoCropLandActivity {
        host.launch()
        host.call("openSystemAlbum {\"albumType\":1}")
        return host.startNext(host.activity, SelectPhotoCropLandActivity::class.java)
    }

    @Test
    fun anOversizedPhotoIsRefused() {
        // A 64-pixel PNG followed by 21 MiB of zero bytes is over the limit, so the size toast
        // shows and the game gets no answer.
        FakeMediaStore.addImage(image("big.png", padding = 21 * 1024 * 1024), "Camera")
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = photoPicker("openSystemAlbum {\"albumType\":1,\"isCrop\":0}")
        picker.findViewById<RecyclerView>(R.id.rvClockIn).tap(0, R.id.ivSelectPhotoSelect)
        picker.findViewById<View>(R.id.btnDone).performClick()
        host.await("the size toast") { host.toast() == "图片超过限制" }
        assertTrue(host.replies("openSystemAlbum").isEmpty())
    }

    /**
     * Makes a blue 64×64 clip of the given length and, when withSound is set, adds a 440 Hz sine
     * track; -shortest ends the file with the shorter stream. ffmpeg must be on the PATH, since
     * the process has to exit with 0.
     */
    private fun video(name: String, seconds: Int, withSound: Boolean): File {
        val file = File(tmp.root, name)
        val sound = if (withSound) listOf("-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds") else listOf()
        val process = ProcessBuilder(listOf("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
            "color=c=blue:s=64x64:d=$seconds") + sound + listOf("-shortest", file.absolutePath)).inheritIO().start()
        assertEquals(0, process.waitFor())
        return file
    }

    private fun videoPicker(): UnitySelectVideoActivity {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE)
        host.launch()
        // The call allows videos of at most 5 seconds, which the toast in the duration test
        // repeats.
        host.call("openSystemAlbum {\"albumType\":0,\"length\":5}")
        val picker = host.startNext(host.activity, UnitySelectVideoActivity::class.java)
        host.await("the videos") { picker.findViewById<RecyclerView>(R.id.unitySelectVideoRecyclerviewLand).adapter!!.itemCount > 0 }
        return picker
    }

    /**
     * Taps the row, then clears the tag the select button keeps under its own id before clicking,
     * as confirm does for the editor's button.
     */
    private fun UnitySelectVideoActivity.choose(position: Int) {
        findViewById<RecyclerView>(R.id.unitySelectVideoRecyclerviewLand).tap(position, R.id.unitySelectVideoRoot)
        val button = findViewById<View>(R.id.selectBtn)
        button.setTag(button.id, null)
        button.performClick()
    }

    @Test
    fun theAudioOfAVideoReachesUnityNumberedByDay() {
        // Only the one-second clip is a real video; the other two are empty files with durations.
        // The rows come in reverse order of insertion: 3,725,000 ms shows as "1 :02 :05", 1,000 ms
        // as "00:01" and 120,000 ms as "02:00".
        FakeMediaStore.addVideo(tmp.newFile("two.mp4"), 120_000)
        FakeMediaStore.addVideo(video("short.mp4", 1, withSound = true), 1000)
        FakeMediaStore.addVideo(tmp.newFile("long.mp4"), 3_725_000)
        val picker = videoPicker()
        val list = picker.findViewById<RecyclerView>(R.id.unitySelectVideoRecyclerviewLand)
        host.await("the rows") { list.findViewHolderForAdapterPosition(2) != null }
        val durations = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.duration).text.toString() }
        assertEquals(listOf("1 :02 :05", "00:01", "02:00"), durations)
        // Row 0 is over the 5-second limit and is refused with a toast; row 1, the one-second clip
        // with sound, goes through.
        picker.choose(0)
        assertEquals("最长只能导入5秒视频", host.toast())
        picker.choose(1)
        val data = reply("openSystemAlbum")
        assertEquals(0, data.get("mediaType").asInt)
        val audio = File(data.get("localUrl").asString)
        // The audio file's name ends with -1.mp3, and a custom video number is stored afterwards.
        assertTrue(audio.name.endsWith("-1.mp3") && audio.length() > 0)
        assertTrue(MMKVUtils.getCustomVideoNumber().isNotEmpty())
    }

    @Test
    fun aVideoWithoutSoundIsRefused() {
        // A one-second clip with no sound track brings a toast and no answer.
        FakeMediaStore.addVideo(video("silent.mp4", 1, withSound = false), 1000)
        val picker = videoPicker()
        picker.choose(0)
        host.await("the toast") { host.toast() == "视频没有声音" }
        assertTrue(host.replies("openSystemAlbum").isEmpty())
    }

    /**
     * Adds one image and, when flagged, lists its content URI in host.game.flaggedImages; then
     * grants READ_MEDIA_IMAGES, calls getMediaFromNative with mediaType 0, selects the photo and
     * presses done.
     */
    private fun reviewedPhoto(flagged: Boolean): SelectSystemPhotoLandActivity {
        val uri = FakeMediaStore.addImage(image("a.png"), "Camera")
        if (flagged) host.game.flaggedImages.add(uri.toString())
        grant(Manifest.permission.READ_MEDIA_IMAGES)
        host.launch()
        host.call("getMediaFromNative {\"mediaType\":0}")
        val picker = host.startNext(host.activity, SelectSystemPhotoLandActivity::class.java)
        host.await("the album") { picker.findViewById<RecyclerView>(R.id.rvClockIn).adapter!!.itemCount > 0 }
        picker.findViewById<RecyclerView>(R.id.rvClockIn).tap(0, R.id.ivSelectPhotoSelect)
        picker.findViewById<View>(R.id.btnDone).performClick()
        return picker
    }

    @Test
    fun aReviewedPhotoReachesUnityWithBothUrls() {
        val picker = reviewedPhoto(flagged = false)
        val data = reply("getMediaFromNative")
        assertTrue(File(data.get("localUrl").asString).isFile)
        assertTrue(data.get("remoteUrl").asString.startsWith("content://media/"))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun aFlaggedPhotoIsRefused() {
        val picker = reviewedPhoto(flagged = true)
        // A flagged image brings the a_violate_rules toast, and the game gets no answer.
        host.await("the refusal") { host.toast() == picker.getString(R.string.a_violate_rules) }
        assertTrue(host.replies("getMediaFromNative").isEmpty())
    }

    @Test
    fun saveMediaToLocalSavesTheImageToTheAlbum() {
        host.launch()
        // The image is downloaded from the address host.game.url() gives.
        host.call("saveMediaToLocal {\"mediaType\":1,\"mediaUrl\":\"${host.game.url()}/images/sample.png\"}")
        host.await("the answer") { host.replies("saveMediaToLocal").isNotEmpty() }
        assertEquals(1, host.replies("saveMediaToLocal").single().get("isSuccess").asInt)
        // The one inserted row's _display_name names the saved file under FakeMediaStore.dir,
        // which must decode as a bitmap.
        val saved = File(FakeMediaStore.dir, FakeMediaStore.inserted().single()["_display_name"] as String)
        assertTrue(android.graphics.BitmapFactory.decodeFile(saved.absolutePath) != null)
        // With inserts refused the second save answers isSuccess 0, and after idling the count
        // stays at 2, so a failed save answers once only.
        FakeMediaStore.refuseInserts = true
        host.call("saveMediaToLocal {\"mediaType\":1,\"mediaUrl\":\"${host.game.url()}/images/sample.png\"}")
        host.await("the failure") { host.replies("saveMediaToLocal").size == 2 }
        assertEquals(0, host.replies("saveMediaToLocal")[1].get("isSuccess").asInt)
        host.idle()
        assertEquals(2, host.replies("saveMediaToLocal").size)
    }
}
