/*
 * Configures and launches the PictureSelector picker for images or videos through one shared,
 * chainable object. A caller gets the singleton with getInstance(activity), chains setters that
 * store options in its fields, then calls init() or initVideo(). init() opens the image camera or
 * the image gallery, chosen by isCamera, and initVideo() opens the video gallery. Both build the
 * window animation and crop style from the stored activity, then run a config method. That method
 * copies the fields into a PictureSelector chain, launches the picker with the result callback and
 * clears the activity reference. Option fields are never reset, so values set by one caller remain
 * for the next.
 */
package com.valvitec.redshop.utils.pictureSelector;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.valvitec.redshop.R;

public class PictureSelectorUtils {

    /**
     * Created eagerly and shared by every caller, along with its option fields and callback.
     */
    private static PictureSelectorUtils INSTANCE = new PictureSelectorUtils();

    private PictureSelectorUtils() {

    }

    /**
     * Each flag starts false and persists on the singleton between pickers, so a caller that
     * relies on a default should set it again if another screen may have changed it.
     */
    private boolean isCompress = false;  //是否压缩
    private boolean isCrop = false;//是否允许裁剪
    private boolean isSingle = false;//是否单选
    private boolean isShowTool = false;//是否显示工具栏
    private boolean isShowGif = false;//是否显示Gif
    private boolean isCircleCrop = false;//是否圆形裁剪
    /**
     * Frame and grid change only through setIsCircleCrop. Until that is called both stay false, so
     * the crop rectangle shows neither.
     */
    private boolean isshowCropFrame = false;//是否显示裁剪边框
    private boolean isshowCropGrid = false;//是否显示裁剪线
    private boolean isCamera = false;//是否调用拍照


    /**
     * Upper bound passed to maxSelectNum in all three chains; the lower bound is fixed at 1.
     */
    private int maxSelectNum = 9;// 最大图片选择数量 int
    /**
     * Crop aspect ratio x:y, used only by the image gallery chain; the camera and video chains
     * pass 0, 0 instead.
     */
    private int ratio_x = 1;
    private int ratio_y = 1;

    //动画设置
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    /**
     * Built fresh by init or initVideo. The three config methods read it and the animation style,
     * so one of those must have run first.
     */
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Passed unchanged to forResult, so it stays whatever the last setResultCallback supplied.
     */
    private OnResultCallbackListener<LocalMedia> listener;

    /**
     * Public and static so init can read colors from it and the config methods can pass it to
     * PictureSelector.create. It holds an Activity only between getInstance and the launch.
     */
    public static Activity mActivity;

    /**
     * Static, and replaced on every call; cleared once a picker opens, so call this before each picker.
     */
    public static PictureSelectorUtils getInstance(Activity activity) {
        mActivity = activity;
        return INSTANCE;
    }


    //是否压缩
    public PictureSelectorUtils setIsCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    //是否允许裁剪
    public PictureSelectorUtils setIsCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    //裁剪的比例
    public PictureSelectorUtils setRatio(int ratio_x, int ratio_y) {
        // Stored without checks. For example, setRatio(16, 9) yields a 16:9 crop box, but only on
        // the image gallery path.
        this.ratio_x = ratio_x;
        this.ratio_y = ratio_y;
        return this;
    }


    //是否开启拍照功能
    public PictureSelectorUtils setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    //最大上传图片数量 int
    public PictureSelectorUtils setmaxSelectNum(int maxSelectNum) {
        // Stored as given and not adjusted when setIsSingle(true) is also used.
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    //是否单选
    public PictureSelectorUtils setIsSingle(boolean isSingle) {
        // Also drives isSingleDirectReturn, so true selects SINGLE mode and direct return
        // together.
        this.isSingle = isSingle;
        return this;
    }

    //单选多选工具栏显示
    public PictureSelectorUtils setIsShowTool(boolean isShowTool) {
        // Inverted when applied: the chains pass !isShowTool to hideBottomControls, so the default
        // false hides the crop toolbar.
        this.isShowTool = isShowTool;
        return this;
    }

    //是否上传Gif
    public PictureSelectorUtils setIsShowGif(boolean isShowGif) {
        this.isShowGif = isShowGif;
        return this;
    }

    //圆形裁剪
    public PictureSelectorUtils setIsCircleCrop(boolean isCircleCrop) {
        // Frame and grid follow the inverse of this flag: true hides both for a circular crop,
        // false shows both. For example, setIsCircleCrop(false) sets both to true.
        this.isCircleCrop = isCircleCrop;
        if (isCircleCrop) {
            isshowCropFrame = false;
            isshowCropGrid = false;
        } else {
            isshowCropFrame = true;
            isshowCropGrid = true;
        }
        return this;
    }

    //回调
    public PictureSelectorUtils setResultCallback(OnResultCallbackListener<LocalMedia> Callback) {
        // Must be set before init or initVideo, because the launch reads the listener at that
        // moment.
        this.listener = Callback;
        return this;
    }


    //参数初始化设置
    public PictureSelectorUtils init() {
        // 动画
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        // Animation and crop style are rebuilt on every call, and the white colors come from
        // mActivity, so getInstance must have stored a non-null activity first.
        mWindowAnimationStyle.ofAllAnimation(R.anim.slide_in_right,
                R.anim.slide_out_right);

        //裁剪选项参数
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mActivity, R.color.app_color_white),
                ContextCompat.getColor(mActivity, R.color.app_color_white),
                Color.parseColor("#393a3e"),
                Color.parseColor("#393a3e"),
                true);


        // true opens the camera directly for an image and false opens the image gallery; either
        // branch launches the picker immediately.
        if (isCamera) {
            initCameraConfig();
        } else {
            initConfig();
        }
        return this;
    }

    //视频专属
    public PictureSelectorUtils initVideo() {
        // 动画
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        // Same styling as init, repeated here because initVideo does not go through init.
        mWindowAnimationStyle.ofAllAnimation(R.anim.slide_in_right,
                R.anim.slide_out_right);

        //裁剪选项参数
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mActivity, R.color.app_color_white),
                ContextCompat.getColor(mActivity, R.color.app_color_white),
                Color.parseColor("#393a3e"),
                Color.parseColor("#393a3e"),
                true);

        // isCamera is not consulted here; the video gallery chain always runs.
        initVideoCameraConfig();
        return this;
    }

    //照片选择 配置
    private void initConfig() {
        // Field values are read at this moment, so setter calls made afterwards only affect the
        // next launch. This is the only chain that applies ratio_x and ratio_y.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.Sinastyle)  //显示样式
                .isUseCustomCamera(false)//是否使用自定义相机组件
                .setPictureCropStyle(mCropParameterStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)  // 这两行控制的是拍照片以及视频方向
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小
                .imageSpanCount(4)// 每行显示个数 int
                .isPageStrategy(true)// 是否开启分页模式 -if true to do Paging load data
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setRecyclerAnimationMode(1)//动画效果
                .isAutomaticTitleRecyclerTop(true)// 连续点击跳动到第一项  true
                .isReturnEmpty(false)// 没有选择图片视频时禁用完成按钮
                .setCircleDimmedBorderColor(ContextCompat.getColor(mActivity, R.color.app_color_white))// 设置圆形头像编辑框边框颜色
                .setCircleStrokeWidth(3)// 设置圆形裁剪框边框宽度
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 显示原图按钮
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 单选或多选
                .isSingleDirectReturn(isSingle)//单选时是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isMultipleSkipCrop(true)// 多图裁剪时是否支持跳过
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)//是否开启裁剪
                .compress(isCompress)// 是否开启压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(ratio_x, ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(!isShowTool)  // 是否隐藏uCrop工具栏，true隐藏
                .isGif(isShowGif)//gif
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleCrop)// 是否圆形裁剪
                .showCropFrame(isshowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isshowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true)// 是否可旋转图
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(listener);//结果回调
        // Runs right after forResult starts the picker and drops the static Activity reference. A
        // later init without a new getInstance would pass null to ContextCompat.getColor and
        // PictureSelector.create.
        mActivity = null;

    }

    /**
     * Public, but it reads the crop and animation styles that init builds and clears mActivity
     * like the other chains, so a direct call needs getInstance and an earlier init.
     */
    public void initCameraConfig() {
        // Opens the camera for images instead of the gallery. The aspect ratio is passed as 0, 0,
        // so setRatio has no effect on this path.
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.Sinastyle)  //显示样式
                .isUseCustomCamera(false)//是否使用自定义相机组件
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)  // 这两行控制的是拍照片以及视频方向
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .setPictureCropStyle(mCropParameterStyle)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小
                .imageSpanCount(4)// 每行显示个数 int
                .isPageStrategy(true)// 是否开启分页模式 -if true to do Paging load data
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setRecyclerAnimationMode(1)//动画效果
                .isAutomaticTitleRecyclerTop(true)// 连续点击跳动到第一项  true
                .isReturnEmpty(false)// 没有选择图片视频时禁用完成按钮
                .setCircleDimmedBorderColor(ContextCompat.getColor(mActivity, R.color.app_color_white))// 设置圆形头像编辑框边框颜色
                .setCircleStrokeWidth(3)// 设置圆形裁剪框边框宽度
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 显示原图按钮
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 单选或多选
                .isSingleDirectReturn(isSingle)//单选时是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isMultipleSkipCrop(true)// 多图裁剪时是否支持跳过
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)//是否开启裁剪
                .compress(isCompress)// 是否开启压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(!isShowTool)  // 是否隐藏uCrop工具栏，true隐藏
                .isGif(isShowGif)//gif
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleCrop)// 是否圆形裁剪
                .showCropFrame(isshowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isshowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true)// 是否可旋转图
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(listener);//结果回调
        // Clearing here means one getInstance covers exactly one camera launch.
        mActivity = null;

    }

    /**
     * Opens the gallery filtered to videos rather than the camera. Image-oriented options such as
     * the crop and GIF flags are still passed along.
     */
    public void initVideoCameraConfig() {
        // Reads the same shared fields as the image chains, with the ratio fixed to 0, 0 and
        // maxSelectNum limiting how many videos can be chosen.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.Sinastyle)  //显示样式
                .isUseCustomCamera(false)//是否使用自定义相机组件
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)  // 这两行控制的是拍照片以及视频方向
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .setPictureCropStyle(mCropParameterStyle)
                .maxSelectNum(maxSelectNum)// 最大选择数量 int
                .minSelectNum(1)// 最小
                .imageSpanCount(4)// 每行显示个数 int
                .isPageStrategy(true)// 是否开启分页模式 -if true to do Paging load data
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setRecyclerAnimationMode(1)//动画效果
                .isAutomaticTitleRecyclerTop(true)// 连续点击跳动到第一项  true
                .isReturnEmpty(false)// 没有选择图片视频时禁用完成按钮
                .setCircleDimmedBorderColor(ContextCompat.getColor(mActivity, R.color.app_color_white))// 设置圆形头像编辑框边框颜色
                .setCircleStrokeWidth(3)// 设置圆形裁剪框边框宽度
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 显示原图按钮
                .selectionMode(isSingle ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 单选或多选
                .isSingleDirectReturn(isSingle)//单选时是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isMultipleSkipCrop(true)// 多图裁剪时是否支持跳过
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(isCrop)//是否开启裁剪
                .compress(isCompress)// 是否开启压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(!isShowTool)  // 是否隐藏uCrop工具栏，true隐藏
                .isGif(isShowGif)//gif
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(isCircleCrop)// 是否圆形裁剪
                .showCropFrame(isshowCropFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isshowCropGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true)// 是否可旋转图
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(listener);//结果回调
        // Same cleanup as the image chains, so a second video pick needs getInstance again.
        mActivity = null;

    }
}
