/*
 * Shows an invite share card with the invite code, a QR code of the Android store link and a
 * blurred, center-cropped background, and lets the user copy the link or save the card as a PNG.
 * initView fills the views from the InviteShareData read under "intro_data", and onClick handles
 * the close, copy and save buttons. Back press and swipe-back are both disabled, so the close
 * button is the way out, and finish closes without a transition animation.
 */
package com.lanlatra.modules.welfare.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.bindView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.app.BaseActivity
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.qrcode.QrCodeEncoder
import com.lanlatra.basic.util.ImageLoader
import com.lanlatra.basic.util.ImageUtils
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.basic.util.showToast
import com.lanlatra.common.util.dp2px
import com.lanlatra.modules.welfare.bean.InviteShareData
import com.lanlatra.welfare.R
import jp.wasabeef.glide.transformations.BlurTransformation

class IntroShareActivity : BaseActivity(), View.OnClickListener {

    private val mClCard: ViewGroup by bindView(R.id.cl_card)
    private val mIvCoverBg: ImageView by bindView(R.id.iv_cover_bg)
    private val mIvCover: ImageView by bindView(R.id.iv_cover)
    private val mIvQrCode: ImageView by bindView(R.id.iv_qrcode)
    private val mTvIntroCode: TextView by bindView(R.id.tv_intro_code)

    /**
     * Read lazily on first use, which is in initView; the !! makes a missing "intro_data" extra
     * throw there.
     */
    private val mShareData by lazyInit { intent.getParcelableExtra<InviteShareData>("intro_data")!! }
    private var padding: Int = 0
    private var cachedBitmap: Bitmap? = null

    override fun finish() {
        super.finish()
        // Zero for both animations turns off the exit transition; it must follow super.finish to
        // apply to this close.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back press is ignored; the screen is closed with the close button.
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_intro_share

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setOnClickListener(R.id.iv_close, this)
        setOnClickListener(R.id.tv_copy_link, this)
        setOnClickListener(R.id.tv_save, this)
        mTvIntroCode.text = "邀请码 " + mShareData.inviteCode
        // The QR code encodes the store link (the same text the copy button puts on the clipboard)
        // as a 100dp square converted to pixels.
        val qrcodeBitmap = QrCodeEncoder().encode(
            mShareData.androidStoreLink, BarcodeFormat.QR_CODE,
            dp2px(100f), dp2px(100f)
        )
        mIvQrCode.setImageBitmap(qrcodeBitmap)
        // The background goes through CoverBlurTransform, which crops, blurs and cross-fades it.
        ImageLoader.load(mIvCoverBg, R.drawable.bg_intro_share_with_back, CoverBlurTransform)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_copy_link -> {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // If setting the clip throws, the stack trace is printed and no success toast is
                // shown.
                try {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mShareData.androidStoreLink))
                    context.showToast("复制成功")
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
            R.id.tv_save -> {
                // The bitmap is the card size plus padding on each side, for example a 300x400
                // card with padding 16 gives 332x432. Bitmap.createBitmap throws for a zero width
                // or height, so the card must already be laid out.
                val bitmap = cachedBitmap ?: Bitmap.createBitmap(mClCard.width + padding * 2, mClCard.height + padding * 2, Bitmap.Config.ARGB_8888)!!
                val canvas = Canvas(bitmap)
                // Shifting by padding draws the card centered inside the padded border.
                canvas.translate(padding.toFloat(), padding.toFloat())
                mClCard.draw(canvas)

                // The millisecond timestamp gives each save its own file name.
                val fileName = "示例阅读邀请分享_${System.currentTimeMillis()}.png"
                if (!ImageUtils.saveBitmap(context, fileName, bitmap)) {
                    context.showToast("保存失败")
                } else {
                    context.showToast("保存到本地成功")
                }
            }
        }
    }

    /**
     * A function from one Glide request to another, handed to ImageLoader.load to add the
     * transforms.
     */
    object CoverBlurTransform : (GlideRequest<Drawable>) -> GlideRequest<Drawable> {
        override fun invoke(receiver: GlideRequest<Drawable>): GlideRequest<Drawable> {
            // Center-crops the background before BlurTransformation(25, 10), then cross-fades it in.
            return receiver.transform(CenterCrop(), BlurTransformation(25, 10)).transition(DrawableTransitionOptions.withCrossFade())
        }
    }

}
