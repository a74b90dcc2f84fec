package app.vault

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import java.io.File
import kotlin.math.abs

/**
 * Silent still capture with the front camera (Camera2) for intruder selfies. A lock screen opens
 * the camera when it shows, has a picture taken into a given file on a wrong attempt and closes
 * the camera when it goes. One instance is shared (instance), built with the application context.
 * Camera work runs on a background thread; failures (no camera, no permission, camera busy) are
 * only printed, so the lock screen works without a camera.
 */
class CameraController(private val context: Context) {
    companion object {
        var instance: CameraController? = null
    }

    /** The front camera's id, found by openCamera. */
    @JvmField
    var cameraId: String? = null

    @JvmField
    var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var sensorOrientation = 0

    /** Where the next captured picture goes; a picture asked for before the camera is ready waits here. */
    private var pictureFile: File? = null
    private val availabilityCallback = CameraAvailabilityCallback(this)

    @JvmField
    val deviceCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            createSession(camera)
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            cameraDevice = null
            session = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            onDisconnected(camera)
        }
    }

    fun getCameraManager(): CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Finds the front camera and starts the background thread. The camera itself is opened when the
     * system reports it available (CameraAvailabilityCallback), which it does at once when no other
     * app holds it.
     */
    fun openCamera() {
        if (backgroundThread != null) return
        try {
            val manager = getCameraManager()
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) ==
                        CameraCharacteristics.LENS_FACING_FRONT
            } ?: return
            val characteristics = manager.getCameraCharacteristics(id)
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            // The JPEG size nearest to 1280x960 keeps the photos small.
            val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.JPEG)
                ?.minByOrNull { abs(it.width * it.height - 1280 * 960) } ?: return
            val thread = HandlerThread("CameraController").apply { start() }
            val handler = Handler(thread.looper)
            cameraId = id
            backgroundThread = thread
            backgroundHandler = handler
            imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ savePicture(it) }, handler)
            }
            manager.registerAvailabilityCallback(availabilityCallback, handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** Opens the front camera on the background thread, unless it is open already. */
    internal fun openDevice() {
        backgroundHandler?.post {
            if (cameraDevice != null) return@post
            try {
                getCameraManager().openCamera(cameraId!!, deviceCallback, backgroundHandler)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun createSession(camera: CameraDevice) {
        val reader = imageReader ?: return
        try {
            camera.createCaptureSession(listOf(reader.surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(captureSession: CameraCaptureSession) {
                    session = captureSession
                    if (pictureFile != null) capture()
                }

                override fun onConfigureFailed(captureSession: CameraCaptureSession) {}
            }, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Takes a picture into file, now or as soon as the camera is ready. */
    fun takePicture(file: File) {
        pictureFile = file
        backgroundHandler?.post { capture() }
    }

    private fun capture() {
        val captureSession = session ?: return
        val camera = cameraDevice ?: return
        val reader = imageReader ?: return
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation)
            }
            captureSession.capture(request.build(), null, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun savePicture(reader: ImageReader) {
        val image = reader.acquireLatestImage() ?: return
        try {
            val file = pictureFile ?: return
            pictureFile = null
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            image.close()
        }
    }

    /** Closes the camera and stops the background thread after the work already queued there. */
    fun closeCamera() {
        val thread = backgroundThread ?: return
        try {
            getCameraManager().unregisterAvailabilityCallback(availabilityCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        backgroundHandler?.post {
            session?.close()
            cameraDevice?.close()
            imageReader?.close()
            session = null
            cameraDevice = null
            imageReader = null
            pictureFile = null
        }
        thread.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }
}
