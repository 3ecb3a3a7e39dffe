/*
 * Records a short video with the legacy Camera API and MediaRecorder, shows a live preview on a
 * SurfaceView, and returns the video path and an optional JPEG thumbnail path as the activity
 * result. onCreate builds the screen, countdown, per-camera profiles and buttons. The surface
 * callbacks then open the camera, fit the preview to the active profile and create a fresh
 * MediaRecorder. The main button configures and starts that recorder, and stopRecording ends it,
 * either delivering or discarding the file before finishing. cameraId picks the profile and
 * rotation, and the recording and previewing flags decide whether flips, preview changes and
 * cleanup run.
 */
package de.syvino.app.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.hardware.SensorManager
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.PowerManager
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.syvino.app.R
import de.syvino.app.ViewIds
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * Activity used to record video from various relevant orientations on each camera.
 * Due to camera configuration of MediaRecorder in Android, manually configure several
 * camera configurations and modes, setting output accordingly.
 */
class VideoCaptureActivity : AppCompatActivity(), SurfaceHolder.Callback {

    /**
     * Caps the clip length; it sets the recorder's max duration (15000 ms), the initial counter
     * text and the countdown length.
     */
    private val maxDurationSeconds = 15L
    private lateinit var camcorderBackProfile: CamcorderProfile
    /**
     * Stays null when fewer than two cameras are reported; getCurrentProfile then returns null for
     * the front id.
     */
    private var camcorderFrontProfile: CamcorderProfile? = null

    /**
     * Starts on the back camera; only the flip button changes it, and surfaceCreated,
     * getCurrentProfile and getRecordingOrientation read it.
     */
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * True only from a successful recorder start until stopRecording or surfaceDestroyed; while
     * set, flipping and preview reconfiguration are skipped.
     */
    private var recording: Boolean = false
    private var previewing: Boolean = false

    private lateinit var holder: SurfaceHolder
    private var camera: Camera? = null
    /**
     * Created by surfaceChanged through createRecorder; until then the record button's calls on it
     * do nothing.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Temp file of the latest recording; deleted on cancel or failed stop, otherwise reported to
     * the caller.
     */
    private var outputFile: File? = null
    private lateinit var cameraView: View

    private lateinit var orientationManager: OrientationManager

    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var timer : CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    /**
     * Initialize all components to be able to record
     */
    private fun initialize() {
        // setupScreen must run first because it sets the content view that every later
        // findViewById depends on; the back profile is lateinit and must exist before
        // surfaceChanged reads it.
        setupScreen()
        setupTimer()
        configureBackProfile()
        configureFrontProfile()
        setupPreview()
        setupCloseButton()
        setupFlipButton()
        setupMainButton()
    }

    private fun configureFrontProfile() {
        if (!hasMultipleCameras()) return
        // Quality is checked on camera 1, and the profile itself is taken from camera 1 as well
        val profile = when {
            CamcorderProfile.hasProfile(1, CamcorderProfile.QUALITY_480P) -> CamcorderProfile.QUALITY_480P
            CamcorderProfile.hasProfile(1, CamcorderProfile.QUALITY_720P) -> CamcorderProfile.QUALITY_720P
            else -> CamcorderProfile.QUALITY_HIGH
        }
        camcorderFrontProfile = CamcorderProfile.get(1, profile)
        camcorderFrontProfile?.audioBitRate
        // Overriding the container and encoder on the profile object means setProfile in the
        // record button writes MPEG-4 files with MPEG-4 SP video.
        camcorderFrontProfile?.fileFormat = MediaRecorder.OutputFormat.MPEG_4
        camcorderFrontProfile?.videoCodec = MediaRecorder.VideoEncoder.MPEG_4_SP
    }

    private fun configureBackProfile() {

        // Prefer 480p, then 720p, otherwise use high quality
        val profile = when {
            CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_480P) -> CamcorderProfile.QUALITY_480P
            CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_720P) -> CamcorderProfile.QUALITY_720P
            else -> CamcorderProfile.QUALITY_HIGH
        }

        // This overload takes no camera id and returns the profile of the first back-facing
        // camera, while quality support was checked on camera 0.
        camcorderBackProfile = CamcorderProfile.get(profile)
        camcorderBackProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4
        camcorderBackProfile.videoCodec = MediaRecorder.VideoEncoder.MPEG_4_SP
    }

    /**
     * Adds a Surface Holder callback and configures the SurfaceView
     */
    private fun setupPreview() {
        cameraView = findViewById(R.id.CameraView)
        holder = (cameraView as SurfaceView).holder
        holder.addCallback(this)
        // Push-buffer surfaces were required for camera preview on older platform versions; the
        // constant is deprecated.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    private fun setupCloseButton() {
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            // Passing true treats any active recording as canceled, so its file is deleted and
            // RESULT_CANCELED set; the activity finishes either way.
            stopRecording(true)
        }
    }

    private fun setupTimer() {
        val timerView = findViewById<TextView>(ViewIds.counterTextView)
        timerView.text = "00:$maxDurationSeconds"
        // Runs for maxDurationSeconds + 1 seconds (16000 ms) with one-second ticks; onTick
        // subtracts one, so the label counts down in step with the recorder's 15 s limit.
        timer = object : CountDownTimer((maxDurationSeconds + 1) * 1000, 1000) {
            override fun onTick(p0: Long) {
                // Example: with 14600 ms left, 14600 / 1000 = 14, minus 1 gives 13, shown as
                // "00:13"; 9 gets the "00:0" prefix and reads "00:09".
                var seconds = p0 / 1000
                seconds -= 1
                val leftText = if (seconds < 10) "00:0" else "00:"
                val timerView = findViewById<TextView>(ViewIds.counterTextView)
                timerView.text = leftText + seconds
            }
            override fun onFinish() {

            }
        }
    }

    private fun setupFlipButton() {
        // On single-camera devices no listener is attached and the button is hidden, so cameraId
        // stays on the back camera.
        if (hasMultipleCameras()) {
            val flipButton = findViewById<ImageView>(ViewIds.flipCamera)
            flipButton.setOnClickListener { view ->
                if (recording) return@setOnClickListener

                // The current camera is stopped and released before the other is opened, and the
                // recorder is reset so it keeps no settings tied to the old camera.
                camera?.stopPreview()
                camera?.release()
                recorder?.reset()

                // Toggles between the back and front ids; the new cameraId then selects the
                // profile and rotation used when recording starts.
                when (cameraId) {
                    Camera.CameraInfo.CAMERA_FACING_BACK -> {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
                        cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT
                    }
                    Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
                        cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
                    }
                }

                // Applies the same fixed display rotation as surfaceCreated.
                camera?.setDisplayOrientation(fixedOrientation)
                try {
                    camera?.setPreviewDisplay(holder)
                    camera?.startPreview()
                } catch (e: IOException) {
                    // If the new camera cannot attach to the surface, it is released and left
                    // null, so later camera calls do nothing.
                    camera?.release()
                    camera = null
                }
            }
        } else {
            val flipButton = findViewById<ImageView>(ViewIds.flipCamera)
            flipButton.visibility = View.INVISIBLE
        }
    }

    private fun setupMainButton() {
        findViewById<ImageView>(ViewIds.mainButton).setOnClickListener {
            // The same button stops an active recording as a normal, non-canceled stop.
            if (recording) {
                stopRecording(false)
            } else {
                println("AAABB Recording Started")

                val flipButton = findViewById<ImageView>(ViewIds.flipCamera)
                flipButton.visibility = View.INVISIBLE

                try {
                    // deleteOnExit only schedules the previous file for deletion when the VM
                    // exits; each start creates a new temp file in the external storage root.
                    outputFile?.deleteOnExit()
                    outputFile = File.createTempFile("videocapture", ".mp4", Environment.getExternalStorageDirectory())
                    recorder?.setPreviewDisplay(holder.surface)
                    // The camera must be unlocked before it is handed to the recorder;
                    // stopRecording later calls reconnect to take the lock back.
                    camera?.unlock()
                    recorder?.setCamera(camera)
                    // Sources are set before setProfile, which applies output format, encoders,
                    // bit rates and frame size; MediaRecorder requires that order.
                    recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
                    recorder?.setVideoSource(MediaRecorder.VideoSource.CAMERA)
                    // Not null here: the front id is reachable only through the flip button, which
                    // exists only when the front profile was built.
                    recorder?.setProfile(getCurrentProfile())
                    recorder?.setOutputFile(outputFile?.absolutePath)
                    // 15 * 1000 = 15000 ms; reaching it fires the listener below, which stops and
                    // delivers like a user stop.
                    recorder?.setMaxDuration((maxDurationSeconds * 1000).toInt())
                    recorder?.setOnInfoListener { _, what, _ ->
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            stopRecording(false)
                        }
                    }
                    // Rotation metadata for playback, derived from the device orientation and the
                    // current camera.
                    recorder?.setOrientationHint(getRecordingOrientation())
                    recorder?.prepare()
                    recorder?.start()
                    // Set once start() succeeds so that stopRecording() and finish() treat
                    // the session as active from here on.
                    recording = true
                    timer.start()

                    val record = findViewById<ImageView>(ViewIds.mainButton)
                    val drawable = getDrawable(R.drawable.ic_record_stop)
                    record.setImageDrawable(drawable)
                    record.imageTintList
                } catch (e: Exception) {
                    Log.v("AAABB VIDEOCAPTURE", "Couldn't create file 1")
                    e.printStackTrace()
                    finish()
                }
            }
        }
    }


    /**
     * Configures Window.
     * Initializes orientation manager.
     * Acquires wake lock.
     */
    private fun setupScreen() {
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_videocapture)

        // Enabled here because getRecordingOrientation reads it; finish disables it.
        orientationManager = OrientationManager(this, SensorManager.SENSOR_DELAY_NORMAL, null)
        orientationManager.enable()

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "videocapture:MyTag")
        // The 10-minute timeout keeps the screen on while capturing; finish releases the lock only
        // if it is still held.
        wakeLock?.acquire(60 * 10 * 1000L /*10 minutes*/)
    }

    /**
     * Cleans up an active recording, then finishes in every case; with nothing recording it only
     * finishes.
     */
    private fun stopRecording(canceled: Boolean) {
        if (recording) {
            println("AAABB Recording Stopped")

            // stop() throws a RuntimeException when no valid data was captured, for example when
            // stopped right after start; that counts as not stopped, so the file is discarded.
            val stopped = try {
                recorder?.stop()
                true
            } catch (e: RuntimeException) {
                e.printStackTrace()
                false
            }
            recorder?.reset()
            recorder?.release()

            val recordButton = findViewById<ImageView>(ViewIds.mainButton)
            val drawable = getDrawable(R.drawable.ic_record_start)
            recordButton.setImageDrawable(drawable)

            try {
                // Takes back the camera lock that the record button gave up with unlock().
                camera?.reconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            recording = false

            // Only an uncanceled, successfully stopped recording is delivered; the close button or
            // a failed stop deletes the file and sets RESULT_CANCELED.
            if (!canceled && stopped) {
                deliverResult()
            } else {
                // video recording was canceled, delete the recorded file if it's not done yet
                try {
                    outputFile?.delete()
                    println("AAABB: did remove files")
                } catch (e: IOException) {
                    println("AAABB: can't remove files")
                }
                setResult(Activity.RESULT_CANCELED)
            }
        }
        finish()
    }

    /**
     * stopRecording clears the recording flag before calling finish again, so the nested call
     * skips that branch.
     */
    override fun finish() {
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
        orientationManager.disable()
        if (recording) {
            stopRecording(true)
        }
        super.finish()

    }

    /**
     * Runs after surfaceCreated and on each size change; skipped while recording so the camera
     * used by the recorder is not reconfigured.
     */
    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (!recording) {
            if (previewing) camera?.stopPreview()
            try {
                val profile = getCurrentProfile() ?: camcorderBackProfile
                val parameters = camera?.parameters
                // Preview size and frame rate come from the active profile so the preview matches
                // the recorded frame size.
                parameters?.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight)
                parameters?.setPreviewFrameRate(profile.videoFrameRate)
                val supportedFocus = parameters?.supportedFocusModes
                if (supportedFocus != null) {
                    // Prefers continuous-picture focus, then auto; if neither is supported, the
                    // focus mode is left unchanged.
                    if (supportedFocus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    } else if (supportedFocus.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                    }
                }

                camera?.parameters = parameters
                camera?.setPreviewDisplay(holder)
                camera?.startPreview()
                previewing = true
            } catch (e: IOException) {
                Log.e("AAABB VIDEOCAPTURE", e.message)
                e.printStackTrace()
            }

            // Each surface change replaces the recorder; createRecorder releases the previous one
            // first.
            createRecorder()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        try {
            // Opens the camera selected by cameraId; a new activity starts with the back camera.
            camera = Camera.open(cameraId)
            camera?.setPreviewDisplay(holder)
            camera?.enableShutterSound(false)
            camera?.startPreview()
            camera?.setDisplayOrientation(fixedOrientation)

            // If the camera is null, the flag is still set and the method returns early.
            val parameters = camera?.parameters ?: run {
                previewing = true
                return
            }

            parameters.setPreviewSize(cameraView.width, cameraView.height)

            previewing = true
        } catch (e: IOException) {
            Log.e("AAABB VIDEOCAPTURE", e.message)
            e.printStackTrace()
        }
    }

    /**
     * Stops an active recording directly, without stopRecording, so no result is set here; the
     * camera is released in all cases.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        if (recording) {
            recorder?.stop()
            recording = false
        }
        previewing = false
        camera?.release()
    }

    private fun hasMultipleCameras(): Boolean {
        return Camera.getNumberOfCameras() >= 2
    }

    private fun createRecorder() {
        // Releases the previous recorder before replacing it.
        recorder?.release()
        recorder = MediaRecorder()
    }

    /**
     * Returns null only for the front id when no front profile was built.
     */
    private fun getCurrentProfile(): CamcorderProfile? {
        return if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            camcorderBackProfile
        } else {
            camcorderFrontProfile
        }
    }

    @Suppress("DEPRECATION")
    private fun getRecordingOrientation(): Int {
        // The back and front cameras swap their portrait values: portrait gives 90 on the back and
        // 270 on the front, reversed portrait the opposite, and both landscapes are
        // camera-independent (0 and 180).
        val rotation = when (orientationManager.getOrientation()) {
            OrientationManager.Orientation.PORTRAIT -> if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                90
            } else {
                270
            }
            OrientationManager.Orientation.REVERSED_PORTRAIT -> if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                270
            } else {
                90
            }
            OrientationManager.Orientation.REVERSED_LANDSCAPE -> 180
            OrientationManager.Orientation.LANDSCAPE -> 0
        }

        return rotation
    }

    /**
     * Delivers the result to a bundle to be returned to the Caller Activity.
     * Creates a thumbnail image from one of the recorded frames to be delivered as the video's preview.
     * Returns the paths of both video and thumbnail file.
     */
    private fun deliverResult() {
        val data = Intent()
        // The video path is always added; the thumbnail path is added only when a frame could be
        // extracted.
        data.putExtra("videoAbsolutePath", outputFile?.absolutePath)
        outputFile?.let {
            val bitmap = getVideoThumbnail(it.absolutePath)
            if (bitmap != null) {
                val tempFile = File.createTempFile("photocapture", ".jpg", Environment.getExternalStorageDirectory())
                val stream = ByteArrayOutputStream()
                // Encoded as JPEG at quality 100 in memory, then written to a new temp file in the
                // external storage root.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byteArray = stream.toByteArray()
                tempFile.writeBytes(byteArray)
                data.putExtra("photoAbsolutePath", tempFile.absolutePath)
            }
        }

        // The caller reads "videoAbsolutePath" and, if present, "photoAbsolutePath" from this
        // intent.
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Gets a Bitmap from the first frame of the recorded video.
     */
    private fun getVideoThumbnail(path: String): Bitmap? {
        println("AAABB GetThumbnailFromVideo: $path")

        // The retriever is released in finally even when setDataSource throws; the exception still
        // propagates to deliverResult.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // Time 0 in microseconds; with the default option this returns a sync frame at or near
            // the start.
            return retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
    }

    /**
     * Display rotation applied to the preview by both surfaceCreated and the flip button.
     */
    private val fixedOrientation: Int
        get() = 90

    companion object {
        /**
         * Creates a starter intent for this activity.
         */
        fun createIntent(context: Context) = Intent(context, VideoCaptureActivity::class.java)
    }
}
