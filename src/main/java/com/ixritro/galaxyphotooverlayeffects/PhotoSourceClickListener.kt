/*
 * Turns a tap in the photo-source dialog into an activity launch. Camera mode points the capture
 * app at cache photo.jpg through a FileProvider URI, gallery mode opens an image picker, and both
 * then dismiss the shared dialog. Second2Activity builds two instances over one dialog holder and
 * handles the results by the request codes read here.
 */
package com.ixritro.galaxyphotooverlayeffects

import android.app.AlertDialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.overlay.ui.ErrorReportTask
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * action selects the source: 0 camera, 1 gallery; any other value throws.
 */
class PhotoSourceClickListener(val action:Int,val activity:Second2Activity, val dialog:Ref.ObjectRef<AlertDialog>):View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){

            0 -> {

                try {
                    // Camera output goes to the same cache photo.jpg that Second2Activity later
                    // crops and decodes, so this path has to match its reads.
                    val f = File(activity.cacheDir.absolutePath + "/photo.jpg")
                    if (!f.exists())
                        f.createNewFile()

                    val uri = FileProvider.getUriForFile(activity,
                        activity.getString(R.string.fileprovider_authorities),
                        f
                    )

                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    activity.startActivityForResult(cameraIntent, activity.cameraRequestCode)

                    // Dismissal only runs after the launch call returns; if anything above throws,
                    // the dialog stays open and the error is reported.
                    dialog.element.dismiss()
                } catch (e: Exception) {
                    ErrorReportTask().execute("Second2Activity - cameraBtn click", e.localizedMessage)
                    e.printStackTrace()
                }
            }

            1 ->{
                try {
                    val i = Intent(Intent.ACTION_PICK)
                    i.type = "image/*"
                    activity.startActivityForResult(i, activity.galleryRequestCode)
                    dialog.element.dismiss()
                }catch (e:Exception){
                    ErrorReportTask().execute("Second2Activity - galleryBtn click",e.localizedMessage)
                }
            }

            else->{
                throw NullPointerException()
            }
        }

    }
}
