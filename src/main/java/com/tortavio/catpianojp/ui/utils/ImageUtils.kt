package com.tortavio.catpianojp.ui.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.StrictMode
import android.os.StrictMode.VmPolicy
import android.widget.Toast

class ImageUtils {

    fun openImage(imageUri: Uri?, activity: Activity) {
        try{
            // Replace the VM policy with an empty one before handing the URI to another app
            val builder = VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            val showPicture = Intent(Intent.ACTION_VIEW)
            showPicture.setDataAndType(imageUri, "image/*")
            if (imageUri != null) {
                // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an
                // implicit startActivity can pick.
                val resInfoList = activity.packageManager.queryIntentActivities(showPicture, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {

                    val packageName = resolveInfo.activityInfo.packageName
                    activity.grantUriPermission(packageName, imageUri, (Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION))
                }
            }

            // Plain assignment replaces any earlier flags, so it must come before the addFlags
            // calls that follow.
            showPicture.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            showPicture.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
            showPicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(showPicture)

        }catch (exception: Exception){
            // Reached on any exception from the steps above, such as no activity resolving the
            // intent.
            Toast.makeText(activity, "No picture viewing app found on the device.\nPlease install one in order to view the pictures.", Toast.LENGTH_LONG).show()
        }
    }
}
