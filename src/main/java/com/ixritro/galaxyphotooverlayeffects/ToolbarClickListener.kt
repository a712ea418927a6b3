/*
 * Dispatches the four toolbar buttons of Second2Activity by action code. Codes 0 and 2 toggle the
 * background and border pick lists and hide the other one, so at most one list is visible. Code 1
 * reopens the photo dialog. Code 3 renders the preview layout to a JPEG in the cache and then
 * opens ThirdActivity.
 */
package com.ixritro.galaxyphotooverlayeffects

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.overlay.ui.ErrorReportTask
import kotlinx.android.synthetic.main.activity_second2.*
import java.io.File
import java.io.FileOutputStream

/**
 * action picks 0 background list, 1 photo dialog, 2 border list, 3 save; any other value
 * throws.
 */
class ToolbarClickListener(val action:Int, val activity: Second2Activity): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                activity.border_Layout.visibility = View.GONE
                if(activity.bg_Layout.visibility == View.VISIBLE)
                    activity.bg_Layout.visibility = View.GONE
                else
                    activity.bg_Layout.visibility = View.VISIBLE
            }
            1 -> {
                activity.showPhotoDialog()
                activity.bg_Layout.visibility = View.GONE
                activity.border_Layout.visibility = View.GONE
            }
            2 -> {
                activity.bg_Layout.visibility = View.GONE
                if(activity.border_Layout.visibility == View.VISIBLE)
                    activity.border_Layout.visibility = View.GONE
                else
                    activity.border_Layout.visibility = View.VISIBLE
            }

            3 ->{
                activity.bg_Layout.visibility = View.GONE
                activity.border_Layout.visibility = View.GONE
                try {
                    // The bitmap size follows the laid-out preview; a zero width or height makes
                    // createBitmap throw, which the catch reports, and no file is written.
                    val bitmap = Bitmap.createBitmap(activity.layoutforsaving.width,activity.layoutforsaving.height, Bitmap.Config.ARGB_8888)
                    activity.layoutforsaving.draw(Canvas(bitmap))

                    val f = File(activity.cacheDir.absolutePath + "/save1.jpg")
                    // Writes at JPEG quality 75 and overwrites any earlier save1.jpg; use flushes
                    // and closes the stream before ThirdActivity starts.
                    FileOutputStream(f).use { fout ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG,75,fout)
                        fout.flush()
                    }
                    activity.startActivity(Intent(activity,ThirdActivity::class.java))
                }catch (e:Exception){
                    ErrorReportTask().execute("Second2Activity - save",e.localizedMessage)
                }
            }

            else ->{
                throw NullPointerException()
            }

        }
    }
}
