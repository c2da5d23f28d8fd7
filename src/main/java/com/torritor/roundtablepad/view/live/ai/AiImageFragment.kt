/*
 * Inflates the AI image layout and gets a CourseStudentViewModel, receiving its listener through a
 * static field rather than the arguments. newInstance stores the listener in the companion, and
 * each instance copies whatever the field holds into ownListener when constructed. On destroy the
 * shared field is cleared only if it still holds this fragment's own listener, so a listener
 * stored by a later newInstance call is left in place.
 */
package com.torritor.roundtablepad.view.live.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.torritor.roundtablepad.R
import com.torritor.roundtablepad.databinding.FragmentAiImageLayoutBinding
import com.torritor.roundtablepad.interfaces.AiNextListener
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseStudentViewModel

class AiImageFragment : BaseFragment() {

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding? {
        // A null inflater makes the !! throw.
        dataBinding = DataBindingUtil.inflate(inflater!!,R.layout.fragment_ai_image_layout,container,false)
        viewModel = ViewModelProvider(this)[CourseStudentViewModel::class.java]
        return dataBinding
    }

    lateinit var dataBinding: FragmentAiImageLayoutBinding
    private lateinit var viewModel: CourseStudentViewModel
    /**
     * Any construction, including one that skips newInstance, takes the field's value at that
     * moment, which may be null.
     */
    private val ownListener: AiNextListener? = mListener

    override fun onDestroy() {
        super.onDestroy()
        // Compares by identity, so an equal but distinct listener is kept.
        if (mListener === ownListener) {
            mListener = null
        }
    }

    companion object {

        private var mListener:AiNextListener? = null

        /**
         * 实例化
         * @param listener 回调监听
         * @return fragment
         */
        fun newInstance(listener: AiNextListener): AiImageFragment {
            mListener = listener
            val fragment = AiImageFragment()
            val bundle = Bundle()
            // The bundle stays empty; the listener does not travel through arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
