/*
 * Shows a titled web page with a back button that pops this fragment. onCreateView inflates the
 * layout into vb, and onViewCreated then wires the back button and reads the title and url
 * arguments, so vb is set before it is used.
 */
package com.sy277.v25.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sy277.app.databinding.FragmentBrowserPolicyBinding
import me.yokeyword.fragmentation.SupportFragment

/**
 * Instances come from newObj, which always sets the title and url arguments; the public
 * constructor is for the framework, which makes the page again when it restores it.
 */
class PolicyFragment :
    SupportFragment() {


    companion object{
        fun newObj(title:String,url:String): PolicyFragment {
            return PolicyFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("url", url)
                }
            }
        }
    }
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb:FragmentBrowserPolicyBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.ivBack.setOnClickListener {
            this.pop()
        }
        arguments?.run {
            val title = getString("title","")
            val url = getString("url","")
            // When the url is empty or missing, no page is loaded and the title text keeps its
            // layout value.
            if (url.isNotEmpty()) {
                vb.tvTitle.text = title
                vb.webView.loadUrl(url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb =  FragmentBrowserPolicyBinding.inflate(inflater,container,false)
        return vb.root
    }
}
