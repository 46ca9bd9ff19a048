package com.belrozo.videobox

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.androidlib.app.ZMActivity

/** Phone host of one screen: the fragment named by class, with its arguments; closes when the fragment is removed. */
class SimpleActivity : ZMActivity() {
    companion object {
        private const val FRAGMENT_CLASS = "fragmentClass"
        private const val FRAGMENT_ARGS = "fragmentArgs"

        /** The result comes back to fragment with requestCode. animated and animType are taken for callers only. */
        @JvmStatic
        fun show(fragment: Fragment, fragmentClass: String, args: Bundle?, requestCode: Int, animated: Boolean, animType: Int) {
            val intent = Intent(fragment.requireContext(), SimpleActivity::class.java)
                .putExtra(FRAGMENT_CLASS, fragmentClass)
                .putExtra(FRAGMENT_ARGS, args)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f.id == android.R.id.content && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            val fragmentClass = Class.forName(intent.getStringExtra(FRAGMENT_CLASS)!!).asSubclass(Fragment::class.java)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragmentClass, intent.getBundleExtra(FRAGMENT_ARGS))
                .commit()
        }
    }
}
