package com.ixvatra.miaobiai.utils.netutil;

import com.ixvatra.miaobiai.actvideo.TeXiaoBean;
import com.ixvatra.miaobiai.actzhouyu.AllciDataBean;
import com.ixvatra.miaobiai.bean.BiliBean;
import com.ixvatra.miaobiai.bean.CZuoTypeBean;
import com.ixvatra.miaobiai.bean.CzuoDataBean;
import com.ixvatra.miaobiai.bean.DrawImgBean;
import com.ixvatra.miaobiai.bean.ExpBean;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.bean.HuaLangTableBean;
import com.ixvatra.miaobiai.bean.JifenBean;
import com.ixvatra.miaobiai.bean.JifenLogBean;
import com.ixvatra.miaobiai.bean.PayBean;
import com.ixvatra.miaobiai.bean.ShowBean;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.bean.StyleTypeBean;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.bean.UpdateBean;
import com.ixvatra.miaobiai.bean.UserBean;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.bean.ZhouyuSaveBean;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.wxpay.PrepayIdInfo;
import com.ixvatra.miaobiai.wxpay.WeiXinConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service interface
 */
public interface ApiService {

    //获取验证码
    @FormUrlEncoded
    @POST("api_user/send_verification_code")
    Observable<BaseResponse<String>> getCode(@FieldMap Map<String,String> ziduan);

    //注册登陆
    @FormUrlEncoded
    @POST("api_user/user_Login")
    Observable<BaseResponse<UserBean>> toLogin(@FieldMap Map<String,String> ziduan);

    //微信登陆
    @FormUrlEncoded
    @POST("api_user/user_Login_wx")
    Observable<BaseResponse<UserBean>> wxLogin(@FieldMap Map<String,String> ziduan);

    //风格获取
    @FormUrlEncoded
    @POST("api_aidraw/get_aidraw_model_fengge")
    Observable<BaseResponse<List<StyleNewBean>>> getStyleData(@FieldMap Map<String,String> ziduan);

    //获取风格类型及底下的风格
    @FormUrlEncoded
    @POST("api_aidraw/get_aidraw_model")
    Observable<BaseResponse<List<StyleTypeBean>>> getStyleTypeData(@FieldMap Map<String,String> ziduan);

    //创作类型
    @FormUrlEncoded
    @POST("api_chatgpt/get_chuangzuo_type")
    Observable<BaseResponse<List<CZuoTypeBean>>> getChatCZuoType(@FieldMap Map<String,String> ziduan);

    //创作
    @FormUrlEncoded
    @POST("api_chatgpt/get_chuangzuo")
    Observable<BaseResponse<List<CzuoDataBean>>> getCZuoData(@FieldMap Map<String,String> ziduan);

    //chatgpt创作过程提示词
    @FormUrlEncoded
    @POST("api_chatgpt/get_prompt")
    Observable<BaseResponse<List<ExpBean>>> getExpData(@FieldMap Map<String,String> ziduan);

    //创作示例
    @FormUrlEncoded
    @POST("api_chatgpt/get_chuangzuo_example")
    Observable<BaseResponse<List<ExpBean>>> getCZuoExpData(@FieldMap Map<String,Object> ziduan);

    //Ai画全部分类
    @FormUrlEncoded
    @POST("api_aidraw/get_hualang_type")
    Observable<BaseResponse<List<HuaLangTableBean>>> getHuaLangType(@FieldMap Map<String,String> ziduan);

    //Ai画
    @FormUrlEncoded
    @POST("api_aidraw/get_hualang")
    Observable<BaseResponse<List<HuaLangImgBean>>> getHuaLangData(@FieldMap Map<String,String> ziduan);

    //Ai画推荐
    @FormUrlEncoded
    @POST("api_aidraw/get_hualang_tuijian")
    Observable<BaseResponse<List<HuaLangImgBean>>> getHuaLangTuijian(@FieldMap Map<String,String> ziduan);

    //检查提示词
    @FormUrlEncoded
    @POST("api_aidraw/is_contain_weijinci")
    Observable<BaseResponse<String>> checkDesc(@FieldMap Map<String,String> ziduan);

    //检查咒语
    @FormUrlEncoded
    @POST("api_aidraw/get_prompt_is_repeat")
    Observable<BaseResponse<Integer>> checkMinDesc(@FieldMap Map<String,String> ziduan);

    //是否显示
    @FormUrlEncoded
    @POST("api_user/get_isShow")
    Observable<BaseResponse<Integer>> isShowAd(@FieldMap Map<String,String> ziduan);

    //查询绘图结果
    @FormUrlEncoded
    @POST("api_aidraw_make/get_hualang_byId")
    Observable<BaseResponse<SyncResultBean>> checkIsSuc(@FieldMap Map<String,String> ziduan);

    //列表
    @FormUrlEncoded
    @POST("api_aidraw/get_aidraw_log")
    Observable<BaseResponse<List<ZuoPinBean>>> getAllZuopin(@FieldMap Map<String,String> ziduan);

    //文生图
    @FormUrlEncoded
    @POST("api_aidraw_make/create_img_asy")
    Observable<BaseResponse<String>> syncImg(@FieldMap Map<String,String> ziduan);

    //新接口上传
    @Multipart
    @POST("api_aidraw_make/create_img_asy")
    Observable<BaseResponse<String>> syncJubuImg(@Part MultipartBody.Part file1,
                                                 @Part MultipartBody.Part file2,
                                                 @Query("id_user") String id_user,
                                                 @Query("device_id") String device_id,
                                                 @Query("content") String content,
                                                 @Query("aidraw_type") String aidraw_type,
                                                 @Query("id_fengge") String id_fengge,
                                                 @Query("qudao") String qudao,
                                                 @Query("versions") String versions);

    //新接口上传
    @Multipart
    @POST("api_aidraw_make/create_img_asy")
    Observable<BaseResponse<String>> syncNewImg(@Part MultipartBody.Part file,
                                                 @Query("id_user") String id_user,
                                                 @Query("device_id") String device_id,
                                                 @Query("aidraw_type") String aidraw_type,
                                                 @Query("id_fengge") String id_fengge,
                                                 @Query("init_image_similarity") String init_image_similarity,
                                                 @Query("qudao") String qudao,
                                                 @Query("versions") String versions);



    //监测有没有在绘图
    @FormUrlEncoded
    @POST("api_aidraw_make/check_user_processing")
    Observable<BaseResponse<String>> checkSyning(@FieldMap Map<String,String> ziduan);

    //支付配置
    @FormUrlEncoded
    @POST("api_user/get_wx_config")
    Observable<BaseResponse<WeiXinConfig>> getWxConfig(@FieldMap Map<String,String> ziduan);

    //列表
    @FormUrlEncoded
    @POST("api_user/getlist_guige_apk")
    Observable<BaseResponse<List<PayBean>>> getPayGuiGe(@FieldMap Map<String,String> ziduan);

    //列表
    @FormUrlEncoded
    @POST("api_user/getlist_guige_dingyue")
    Observable<BaseResponse<List<PayBean>>> getOrderGuiGe(@FieldMap Map<String,String> ziduan);

    //获取精灵提示词
    @FormUrlEncoded
    @POST("api_aidraw/get_random_text")
    Observable<BaseResponse<String>> getSuijiCi(@FieldMap Map<String,String> ziduan);

    //免费文案
    @FormUrlEncoded
    @POST("api_aidraw/get_text_free")
    Observable<BaseResponse<String>> getModelDesc(@FieldMap Map<String,String> ziduan);

    //下载接口
    @Streaming
    @GET()
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    //充值
    @FormUrlEncoded
    @POST("api_user/buy_member")
    Observable<BaseResponse<PrepayIdInfo>> toPrePay(@FieldMap Map<String,String> ziduan);

    //充值
    @FormUrlEncoded
    @POST("api_user/buy_member_ai")
    Observable<BaseResponse<String>> buy_member_ai(@FieldMap Map<String,String> ziduan);

    //咒语
    @FormUrlEncoded
    @POST("api_zhouyu/get_zhouyu_list_by_label")
    Observable<BaseResponse<List<AllciDataBean>>> getAllCi(@FieldMap Map<String,String> ziduan);

    //点赞
    @FormUrlEncoded
    @POST("api_aidraw/hualang_dislike")
    Observable<BaseResponse<String>> dislike(@FieldMap Map<String,String> ziduan);

    //统计
    @FormUrlEncoded
    @POST("api_toutiao_hui/toutiao_jihuo")
    Observable<BaseResponse<String>> toJihuo(@FieldMap Map<String,String> ziduan);

    //更新
    @FormUrlEncoded
    @POST("api_user/check_versions")
    Observable<BaseResponse<UpdateBean>> getUpdateUrl(@FieldMap Map<String,String> ziduan);

    //免费次数
    @FormUrlEncoded
    @POST("api_aidraw/get_free_count")
    Observable<BaseResponse<Integer>> getMianCount(@FieldMap Map<String,String> ziduan);

    //免费绘图
    @FormUrlEncoded
    @POST("api_aidraw/text3Img_free")
    Observable<BaseResponse<SyncResultBean>> syncFeetoImg(@FieldMap Map<String,String> ziduan);

    //会员是否
    @FormUrlEncoded
    @POST("api_user/check_user_is_member")
    Observable<BaseResponse<VipBean>> isVip(@FieldMap Map<String,String> ziduan);

    //积分和免费次数（会员接口的返回里带 free_times 和 jifen）
    @FormUrlEncoded
    @POST("api_user/check_user_is_member")
    Observable<BaseResponse<JifenBean>> getJifen(@FieldMap Map<String,String> ziduan);

    //用户轨迹
    @FormUrlEncoded
    @POST("api_user/user_guiji")
    Observable<BaseResponse<String>> upGuiji(@FieldMap Map<String,String> ziduan);

    //是否显示菜单
    @FormUrlEncoded
    @POST("api_aidraw/get_is_show")
    Observable<BaseResponse<ShowBean>> isShowMenu(@FieldMap Map<String,String> ziduan);

    //删除作品
    @FormUrlEncoded
    @POST("api_aidraw/delete_aidraw_record")
    Observable<BaseResponse<String>> deleteZuoPin(@FieldMap Map<String,String> ziduan);

    //删除咒语收藏
    @FormUrlEncoded
    @POST("api_zhouyu/delete_shoucang_zhouyu")
    Observable<BaseResponse<String>> deleteZhouyuCi(@FieldMap Map<String,String> ziduan);

    //收藏咒语
    @FormUrlEncoded
    @POST("api_zhouyu/add_to_shoucangjia")
    Observable<BaseResponse<String>> saveZhouyuCi(@FieldMap Map<String,String> ziduan);

    //获取咒语收藏
    @FormUrlEncoded
    @POST("api_zhouyu/get_shoucang_zhouyu_list")
    Observable<BaseResponse<List<ZhouyuSaveBean>>> getZhouyuCi(@FieldMap Map<String,String> ziduan);

    //分辨率列表
    @FormUrlEncoded
    @POST("api_aidraw/get_resolution_list")
    Observable<BaseResponse<List<BiliBean>>> getAllBili(@FieldMap Map<String,String> ziduan);

    //点击统计
    @FormUrlEncoded
    @POST("api_tool/add_click_log")
    Observable<BaseResponse<String>> tongjiClick(@FieldMap Map<String,String> ziduan);

    //上传图片接口
    @Multipart
    @POST("api_uploadfile/UploadFileToOSSByType")
    Observable<BaseResponse<List<String>>> upLoadImage(@Part MultipartBody.Part file,
                                                       @Query("type") String type);


    //意见反馈
    @FormUrlEncoded
    @POST("api_user/user_feedback")
    Observable<BaseResponse<String>> feed(@FieldMap Map<String,String> ziduan);

    //注销
    @FormUrlEncoded
    @POST("api_user/user_log_off")
    Observable<BaseResponse<String>> zhuxiao(@FieldMap Map<String,String> ziduan);

    //积分记录
    @FormUrlEncoded
    @POST("api_jifen/get_user_jifen_history")
    Observable<BaseResponse<List<JifenLogBean>>> getJifenLog(@FieldMap Map<String,String> ziduan);

    //特效
    @FormUrlEncoded
    @POST("api_aidraw/get_video_texiao")
    Observable<BaseResponse<List<TeXiaoBean>>> getAllTexiao(@FieldMap Map<String,String> ziduan);

    //图生视频
    @FormUrlEncoded
    @POST("api_aidraw/img_to_video")
    Observable<BaseResponse<String>> imgtoVideo(@FieldMap Map<String,String> ziduan);



    //新接口上传
    @Multipart
    @POST("api_aidraw/img2Img_use_makeVideo")
    Observable<BaseResponse<DrawImgBean>> imgtoVideotodraw(@Part MultipartBody.Part file,
                                                                              @Query("id_user") String id_user,
                                                                              @Query("device_id") String device_id,
                                                                            @Query("qudao") String qudao,
                                                                              @Query("versions") String versions);




}
