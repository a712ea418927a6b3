/*
 * Hosts the frame editor: a 3:4 preview area holding a photo, a background frame image and a
 * border, plus a toolbar and two horizontal pick lists. The photo always lives in
 * cacheDir/photo.jpg. The camera or gallery result writes it, cropImage sends it to CropImage, and
 * the crop result decodes it into the photo view. Request codes tie each startActivityForResult
 * call to its branch in onActivityResult. styleListener is passed to both list adapters, which
 * call it to swap the border resource or the frame background.
 */
package com.ixritro.galaxyphotooverlayeffects

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.overlay.ui.AppSettings
import app.overlay.ui.ErrorReportTask
import app.overlay.ui.Second2BgAdapter
import app.overlay.ui.Second2BorderAdapter
import com.google.android.gms.ads.AdRequest
import com.ixritro.cropimage.CropImage
import kotlinx.android.synthetic.main.activity_second2.*
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref

open class Second2Activity : AppCompatActivity() {

    /**
     * Callback contract for the list adapters; r is used as a resource id for a border or a
     * background image.
     */
    interface FrameStyleListener{
        fun setBorder(r:Int)
        fun applyBackground(r:Int)
    }
    /**
     * The three codes must stay distinct, since onActivityResult picks its branch by comparing
     * against them; PhotoSourceClickListener reads the first two.
     */
    var cameraRequestCode = 11
    var galleryRequestCode = 12
    var cropRequestCode = 13

    fun showPhotoDialog(){
        try {
            val builder = AlertDialog.Builder(this)
            val dialogView = layoutInflater.inflate(R.layout.photodialoglayout, null)
            builder.setView(dialogView)
            // Held in a Ref so both button listeners share one dialog and can dismiss it.
            val photoDialog = Ref.ObjectRef<AlertDialog>()
            photoDialog.element = builder.create()

            val cameraBtn = dialogView.findViewById<View>(R.id.camerabtn) as Button
            val galleryBtn = dialogView.findViewById<View>(R.id.gallerybtn) as Button

            cameraBtn.setOnClickListener(PhotoSourceClickListener(0, this@Second2Activity, photoDialog))
            galleryBtn.setOnClickListener(PhotoSourceClickListener(1, this@Second2Activity, photoDialog))
            photoDialog.element.show()
        }catch (e:Exception){
            ErrorReportTask().execute("Second2Activity - showPhotoSelectionDialog",e.localizedMessage)
        }

    }

    fun cropImage(){
        try {
            // The camera and gallery paths both leave their image in this file before calling
            // here, so it is the crop input.
            val f = File(cacheDir.absolutePath + "/photo.jpg")
            if(!f.exists())
                f.createNewFile()

            val intent = Intent(this@Second2Activity,CropImage::class.java)
            intent.putExtra("image-path",f.absolutePath)
            intent.putExtra("scale",true)
            // Asks for a 3:4 aspect ratio, matching the preview area whose height onCreate sets to
            // four thirds of the screen width.
            intent.putExtra("aspectX",3)
            intent.putExtra("aspectY",4)
            startActivityForResult(intent, cropRequestCode)
        }catch (e:Exception){
            e.printStackTrace()
            ErrorReportTask().execute("Second2Activity-crop",e.localizedMessage)
        }
    }

    override fun onCreate( savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        try{
            setContentView(R.layout.activity_second2)
            adView.loadAd(AdRequest.Builder().build())
            layoutforsaving.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Sizes the preview to 3:4; for example, a screen width of 1080 gives a height of
            // 1440.
            layoutforsaving.layoutParams.height = AppSettings.screenWidth*4/3
            bg_Layout.visibility = View.GONE
            border_Layout.visibility = View.GONE

            //set photo
            val f =  File(cacheDir.absolutePath + "/photo.jpg")
            // A photo.jpg left from an earlier run is shown at once; otherwise a transparent
            // placeholder fills the view.
            if(f.exists())
                photo.background = BitmapDrawable(resources, BitmapFactory.decodeFile (cacheDir.absolutePath + "/photo.jpg"))
            else
                photo.background = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.transparent25x25))

            frame.background = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.g1))

            //toolbar
            buttonslayout.layoutParams.height = AppSettings.screenWidth/5
            // Each toolbar button is a square one 7.5th of the screen width, e.g. 1080 / 7.5 = 144
            // px, inside a bar 1080 / 5 = 216 px tall.
            val buttonwidth = (AppSettings.screenWidth.toDouble()/7.5).toInt()

            photoBtn.layoutParams.width = buttonwidth
            photoBtn.layoutParams.height = buttonwidth

            bgBtn.layoutParams.width = buttonwidth
            bgBtn.layoutParams.height = buttonwidth

            borderBtn.layoutParams.width = buttonwidth
            borderBtn.layoutParams.height = buttonwidth

            saveBtn.layoutParams.width = buttonwidth
            saveBtn.layoutParams.height = buttonwidth


            bgBtn.setOnClickListener(ToolbarClickListener(0,this@Second2Activity))
            photoBtn.setOnClickListener(ToolbarClickListener(1,this@Second2Activity))
            borderBtn.setOnClickListener(ToolbarClickListener(2,this@Second2Activity))
            saveBtn.setOnClickListener(ToolbarClickListener(3,this@Second2Activity))


            // The source dialog opens as soon as the screen is created, before any toolbar tap.
            showPhotoDialog()


            bgRecyclerview.layoutManager = LinearLayoutManager(this@Second2Activity,LinearLayoutManager.HORIZONTAL,false)
            // styleListener is already set here even though it is declared lower down, because
            // property initializers run while the object is constructed, before onCreate.
            bgRecyclerview.adapter = Second2BgAdapter(this@Second2Activity,styleListener)

            borderRecyclerview.layoutManager = LinearLayoutManager(this@Second2Activity,LinearLayoutManager.HORIZONTAL,false)
            borderRecyclerview.adapter = Second2BorderAdapter(this@Second2Activity,styleListener)

        }catch (e:Exception){
            ErrorReportTask().execute("Second2Activity-onCreate",e.localizedMessage)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled or failed results are ignored, leaving the current photo as it was.
        if (resultCode == Activity.RESULT_OK) {

            try {
                if(requestCode==galleryRequestCode){

                    try{
                        val f = File(cacheDir.absolutePath+"/photo.jpg")
                        if(!f.exists())
                            f.createNewFile()
                        // This throws if the result carries no data or URI; the inner catch
                        // reports it and no crop starts.
                        val inputStream = contentResolver.openInputStream(data!!.data as Uri) as InputStream

                        // Copies the picked image over photo.jpg and closes both streams, so the
                        // crop step sees the new picture.
                        inputStream.use { FileOutputStream(f).use { fout -> AppSettings().copyStream(inputStream,fout) } }

                        cropImage()
                    }catch (e: Exception){
                        ErrorReportTask().execute("Second2Activity - onactivityresult-gallery",e.localizedMessage)
                    }

                }

                else if(requestCode== cameraRequestCode) {

                    try{
                        // The camera already wrote into photo.jpg through the URI given as
                        // EXTRA_OUTPUT, so only the crop step remains.
                        cropImage()
                    }catch (e:Exception){
                        ErrorReportTask().execute("Second2Activity - onactivityresult-Camera",e.localizedMessage)
                        e.printStackTrace()
                    }
                }

                else if(requestCode==cropRequestCode){
                    try{
                        // A crop result without the image-path extra leaves the photo unchanged;
                        // otherwise photo.jpg is decoded again.
                        if(data!!.getStringExtra("image-path")==null)
                            return

                        photo.background = BitmapDrawable(resources, BitmapFactory.decodeFile (cacheDir.absolutePath + "/photo.jpg"))

                    }catch (e:Exception){
                        e.printStackTrace()
                        ErrorReportTask().execute("Second2Activity-onactivityresut2",e.localizedMessage)
                    }

                }
            }catch (e:Exception) {
                ErrorReportTask().execute("Second2Activity-onactivityresutl", e.localizedMessage)
            }
        }
    }

    /**
     * Called from the adapters; each setter reports its failures instead of letting them reach the
     * caller.
     */
    val styleListener = object :FrameStyleListener{
        override fun setBorder(r:Int) {
            try{
                border.setBackgroundResource(r)
            }catch (e: Exception){
                ErrorReportTask().execute("Second2Activity - setBorder",e.localizedMessage)
            }
        }
        override fun applyBackground(r: Int) {
            try {
                // Background images are decoded into a bitmap on the frame view, while borders are
                // set directly as a background resource.
                frame.background = BitmapDrawable(resources,BitmapFactory.decodeResource(resources,r))
            }catch (e:Exception){
                ErrorReportTask().execute("Second2Activity - setBg",e.localizedMessage)
            }
        }
    }
}
