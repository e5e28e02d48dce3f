/*
 * Inflates the fragment's view from getLayoutId without attaching it to the container.
 * getContentView returns that view, and throws if called before onCreateView or after the view is
 * destroyed.
 */
package com.lanlatra.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    fun getContentView(): View = requireView()
}
