/*
 * Activity whose only work is setting the developer menu layout as its content when it is created.
 */
package com.veltevik.util.developer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veltevik.R

class DeveloperMenuActivity: AppCompatActivity() {

    companion object{
        const val TAG = "DeveloperMenuActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_menu)
    }
}
