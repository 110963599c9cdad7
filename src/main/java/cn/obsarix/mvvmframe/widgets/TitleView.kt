/*
 * A title bar built on RelativeLayout. The constructor reads its icons, texts, colors, sizes and
 * the padding flag from XML attributes. onFinishInflate then inflates R.layout.E3 into the view,
 * applies those values, and hides any icon with no resource and any text that is blank. Child
 * views are looked up through lazy properties, so those properties must not be read before
 * inflation. Taps on the left icon, right icon and right text go to onClick, which forwards them
 * to a TitleListener if one is set and otherwise finishes the host Activity on a left-icon tap.
 */
package cn.obsarix.mvvmframe.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import utils.StatusBarUtil as Placement
import cn.obsarix.mvvmframe.R

/**
 * 通用标题栏
 */
class TitleView : RelativeLayout, View.OnClickListener {

    /**
     * onRightClick has an empty default body, so an implementation only has to supply onLeftClick.
     */
    interface TitleListener {

        fun onLeftClick()

        fun onRightClick() {}

    }

    /**
     * A value of 0 means the attribute was absent, and onFinishInflate then hides the matching
     * ImageView.
     */
    private val leftIconRes: Int
    private val rightIconRes: Int
    private val titleText: CharSequence
    private val subTitleText: CharSequence
    private val rightText: CharSequence
    /**
     * These defaults are passed as fallbacks to getFloat and getColor, so they apply whenever the
     * attribute is missing.
     */
    private var titleTextSize: Float = 18F
    private var subTitleTextSize: Float = 15F
    private var rightTextSize: Float = 17F
    private var titleColor: Int = Color.parseColor("#333333")
    private var subTitleColor: Int = Color.parseColor("#333333")
    private var rightTextColor: Int = Color.parseColor("#333333")
    private var titleListener: TitleListener? = null
    /**
     * When true, which is also the attribute's default, onFinishInflate replaces the root view's
     * padding with a top padding from Placement.statusBarHeight.
     */
    private var statusBarPadding = true


    /**
     * This is the only constructor, so the view is created through inflation with attributes.
     * Missing text attributes become an empty string, so the text vals are never null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        leftIconRes = typeArray.getResourceId(R.styleable.TitleView_leftIcon, 0)
        rightIconRes = typeArray.getResourceId(R.styleable.TitleView_rightIcon, 0)

        titleText = typeArray.getText(R.styleable.TitleView_titleText) ?: ""
        titleColor = typeArray.getColor(R.styleable.TitleView_titleColor, titleColor)
        titleTextSize = typeArray.getFloat(R.styleable.TitleView_titleTextSize, titleTextSize)


        subTitleColor = typeArray.getColor(R.styleable.TitleView_subTitleColor, subTitleColor)
        subTitleTextSize = typeArray.getFloat(R.styleable.TitleView_subTitleTextSize, subTitleTextSize)
        subTitleText = typeArray.getText(R.styleable.TitleView_subTitleText) ?: ""



        rightText = typeArray.getText(R.styleable.TitleView_rightText) ?: ""
        statusBarPadding = typeArray.getBoolean(R.styleable.TitleView_statusBarPadding, true)
        rightTextColor = typeArray.getColor(R.styleable.TitleView_rightTextColor, rightTextColor)
        rightTextSize = typeArray.getFloat(R.styleable.TitleView_rightTextSize, rightTextSize)
        // recycle comes after the last read, because the TypedArray must not be used once it is
        // released.
        typeArray.recycle()
    }


    override fun onClick(v: View?) {
        // With no listener, a left-icon tap finishes the Activity, while taps on the right icon or
        // the right text do nothing.
        if (null == titleListener) {
            when (v?.id) {
                R.id.O2 -> finishActivity()
                R.id.t3 -> {

                }
            }
            return
        }
        // With a listener set, no Activity is finished, and both the right icon and the right text
        // map to onRightClick.
        when (v?.id) {
            R.id.O2 -> titleListener?.onLeftClick()
            R.id.t3, R.id.sg -> titleListener?.onRightClick()
        }
    }

    /**
     * If the context is not itself an Activity, the as? cast yields null and nothing happens.
     */
    fun finishActivity() {
        (context as? Activity)?.finishAfterTransition()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children exist only after this call. Each lazy property caches its first
        // findViewById result, so none may be read earlier.
        View.inflate(context, R.layout.E3, this)


        if (statusBarPadding) {
            // All four paddings are replaced: the top becomes Placement.statusBarHeight(context)
            // and the others become 0.
            rootViewLazy?.setPadding(0, Placement.statusBarHeight(context), 0, 0)
        }


        val mLeftIcon = leftIconLazy
        mLeftIcon.setOnClickListener(this)
        if (leftIconRes != 0) {
            mLeftIcon.visibility = View.VISIBLE
            mLeftIcon.setImageResource(leftIconRes)
        } else {
            mLeftIcon.visibility = View.GONE
        }

        val mTitle = titleLazy
        mTitle.setTextColor(titleColor)
        // isBlank treats whitespace as empty, so a title of "  " is hidden.
        mTitle.visibility = if (!titleText.isBlank()) View.VISIBLE else View.GONE
        // setTextSize(Float) uses sp units, so the default 18F renders at 18sp.
        mTitle.setTextSize(titleTextSize)
        mTitle.text = titleText

        val mSubTitle = subTitleLazy
        mSubTitle.setTextColor(subTitleColor)
        mSubTitle.visibility = if (!subTitleText.isBlank()) View.VISIBLE else View.GONE
        mSubTitle.setTextSize(subTitleTextSize)
        mSubTitle.text = subTitleText

        // The right icon is fetched directly on each call rather than through a lazy property.
        val mRightIcon = findViewById<ImageView>(R.id.t3)
        mRightIcon.setOnClickListener(this)
        if (rightIconRes != 0) {
            mRightIcon.visibility = View.VISIBLE
            mRightIcon.setImageResource(rightIconRes)
        } else {
            mRightIcon.visibility = View.GONE
        }

        val mRightTitle = rightTitleLazy
        mRightTitle?.setOnClickListener(this)
        mRightTitle?.setTextColor(rightTextColor)
        mRightTitle?.visibility = if (rightText.isBlank()) View.GONE else View.VISIBLE
        mRightTitle?.text = rightText
        mRightTitle?.setTextSize(rightTextSize)
    }


    private val titleLazy by lazy {
        findViewById<TextView>(R.id.tc)
    }
    private val leftIconLazy by lazy {
        findViewById<ImageView>(R.id.O2)
    }
    private val subTitleLazy by lazy {
        findViewById<TextView>(R.id.Hh)
    }
    private val rightTitleLazy by lazy {
        findViewById<TextView>(R.id.sg)
    }
    private val rlTitleLazy by lazy {
        findViewById<ViewGroup>(R.id.E7)
    }
    private val rootViewLazy by lazy {
        findViewById<ViewGroup>(R.id.X0)
    }


    /**
     * res is a string resource id. The title is made visible even if a blank XML title hid it.
     */
    fun setTitle(res: Int) {
        titleLazy?.visibility = View.VISIBLE
        titleLazy?.setText(res)
    }

    /**
     * Null or blank input leaves the title's text and visibility unchanged, and both branches
     * evaluate to Unit.
     */
    fun setTitle(res: String?) = if (res == null || res.isBlank()) {

    } else {
        titleLazy?.visibility = View.VISIBLE
        titleLazy?.setText(res)
        Unit
    }


    fun setLeftIcon(res: Int) {
        leftIconLazy?.setImageResource(res)
    }

    /**
     * Unlike setTitle(String?), this makes the right text visible even when content is blank.
     */
    fun setRightText(content: String) {
        rightTitleLazy?.visibility = View.VISIBLE
        rightTitleLazy?.setText(content)
    }

    fun setSubTitle(res: String?) = if (res == null || res.isBlank()) {

    } else {
        subTitleLazy?.visibility = View.VISIBLE
        subTitleLazy?.setText(res)
        Unit
    }


    /**
     * Null is ignored. Any other value must be a color string that Color.parseColor accepts, such
     * as "#FFFFFF", or parseColor throws IllegalArgumentException.
     */
    fun setTitleBackground(res: String?) {
        if (res == null) return
        findViewById<ViewGroup>(R.id.X0).setBackgroundColor(Color.parseColor(res))
    }

    fun setTitleColor(res: String?) {
        if (res == null) return
        titleLazy?.setTextColor(Color.parseColor(res))
    }

    /**
     * Passing null restores the default click handling in onClick.
     */
    fun setTitleListner(viewTitleListener: TitleListener?) {
        titleListener = viewTitleListener
    }

    fun getTitleListner(): TitleListener? {
        return titleListener
    }

    fun getLeftIcon(): ImageView? {
        return leftIconLazy
    }


}
