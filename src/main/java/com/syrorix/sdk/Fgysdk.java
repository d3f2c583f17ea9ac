/*
 * Connects a game to two back ends: a fusion server reached through QySDK and the GameCenterSDK
 * channel. Init, pay, channel login and update checks start async requests whose results are
 * posted to the static handler as Messages. handleMessage dispatches on the code: 5 forwards
 * channel credentials to the fusion login, 22 and 23 go to handleControl, 7 and 20 show a toast,
 * and 32 and 33 run the update check. Login results reach the game through QYTXApi.handler with
 * what=1. State is shared in static fields, so getInstatnce must run first, and FgInit must
 * succeed before FgLogin, because init sets the flag that chooses the login path.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.qytx.activity.QytxLoginActivity;
import com.qytx.activity.QytxPymentActivity;
import com.qytx.common.ApiListenerInfo;
import com.qytx.common.ExitListener;
import com.qytx.common.InitListener;
import com.qytx.common.QYTXApi;
import com.qytx.config.AppConfig;
import com.qytx.http.ApiAsyncTask;
import com.qytx.http.ApiRequestListener;
import com.qytx.model.InitMsg;
import com.qytx.model.LoginMessage;
import com.qytx.model.LoginMessageinfo;
import com.qytx.model.PaymentInfo;
import com.qytx.model.UpdateApp;
import com.qytx.sdk.QySDK;
import com.qytx.utils.Seference;
import com.qytx.utils.Utils;
import com.qytx.view.UpdataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fgysdk{
	
	/**
	 * Single shared instance, created lazily by getInstatnce and never reset.
	 */
	public static Fgysdk mRhysdk = null;
	public static Context mContext;
	public static InitListener mInitlistener;
	public static ApiListenerInfo mListener;
	public static Seference mSeference;
	/**
	 * Agent id from Utils.getAgent, sent with every fusion request; it stays "" if that lookup
	 * throws.
	 */
	public static String ver_id = "";
	private final static int FLAG_AUTO_LOGIN = 9;
	private final static int FLAG_AUTO_LOGIN_HTTP = 10;
	private static ApiAsyncTask updateTask;
	private static boolean up = false;
	private static boolean isone = false;
	private final static int UPDATE = 32;
	private final static int UPDATE_SUCCESS = 33;
	public static UpdataDialog data;
	public static UpdataDialog coerce;
	/**
	 * Set from the init response; "1" sends FgLogin to QytxLoginActivity, any other value
	 * (including the default "0") uses GameCenterSDK login.
	 */
	public static String is="0";
    /**
     * Only the first call stores the context and builds Seference; later calls ignore their
     * argument. Exceptions are swallowed, which can leave mSeference null or ver_id empty.
     */
    public static Fgysdk getInstatnce(Context context) {
		if(mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = context;
				try {
					mSeference = new Seference(context);
					ver_id = Utils.getAgent(context);
				} catch (Exception e) {
				}
		}
		return mRhysdk;
    }
	
    public void onCreate(Activity activity) {
    
    }
    
    public void onstop(Activity activity){
    	
    }
    
	 public void onDestroy(Activity activity){
    	
    }
    
    public void onResume(Activity activity) {
  
    }
    
    public void onPause(Activity activity) {
   
    }
    
    public void onRestart(Activity activity) {
  
    }

    public static void onNewIntent(Intent intent) {
  
    }

    public  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
    	
    }
    public static void switchAccount(){
    	
    }
    /**
     * A Handler built with no Looper binds to the Looper of the thread that first initializes this
     * class, so that thread must have one. Any exception thrown while handling a message is
     * silently dropped.
     */
    private  static Handler handler = new Handler() {
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		try {
    			switch (msg.what) {
    			case 5:
    				Fgysdk.SendYsdkMessage(mContext,(Fguser)msg.obj);
    				break;
    				
    			// Codes 7 and 20 both expect a String in obj and show it as a long toast.
    			case 7:
    				String resultmsg = (String)msg.obj;
    				Toast.makeText(mContext,resultmsg, Toast.LENGTH_LONG).show();    				
    				break;
		         case 20:
    				String resultmsg1 = (String)msg.obj;
    				Toast.makeText(mContext,resultmsg1, Toast.LENGTH_LONG).show();
    				break;
    			 // Code 22 carries the InitMsg from FgInit and code 23 the RhPymentInfo from
    			 // FgPay; handleControl tells them apart by type, so both codes share one path.
    			 case 22:
    				Fgysdk.handleControl(msg.obj);
    				break;
					case 23:
						Fgysdk.handleControl(msg.obj);
						break;
					case UPDATE:
						Fgysdk.updateVersion();
						break;
					// Carries the UpdateApp that updateHttp received with a true result.
					case UPDATE_SUCCESS:
						UpdateApp result = (UpdateApp) msg.obj;
						Fgysdk.contrastUpdate(result.getNewversion(), result.getUpdatetype(), result.getVersionurl(), result.getUpdatecontent());
						break;
    			default:
    				break;
    			}
    		} catch (Exception e) {
    		}
    	}
    };
	/**
	 * 发送消息给handler处理
	 *
	 * @param num
	 * @param data
	 */
	public static void sendData(int num, Object data, Handler callback) {
		// obtainMessage takes a pooled Message already targeted at callback, so sendToTarget
		// queues it there; async callbacks use this to run their follow-up on the handler's
		// thread.
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}
	 public ApiAsyncTask mInittask;
       /* 初始化游戏
             */
           public void FgInit(Context context,final InitListener listener){
           	  // mInitlistener is stored only when a non-null response arrives; on null or onError
           	  // a toast is queued and the game's listener is never called.
           	  mInittask=QySDK.get().startFusionInit(context, AppConfig.appId, AppConfig.appKey, ver_id, new ApiRequestListener(){
                 public void onSuccess(Object obj) {
                     if (obj != null) {
                         mInitlistener = listener;
                         sendData(22, obj, handler);
                     } else {
                         sendData(7, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", handler);
                     }
                 }

                 public void onError(int statusCode) {
                     sendData(7, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", handler);
                 }
             });
           }
		/**
		     * 游戏登陆
		     */
	    public void FgLogin(Activity context,final ApiListenerInfo listener){
		      mListener = listener;
		      // Before a successful init, "is" is still "0", so the GameCenterSDK branch is taken.
		      if(is.equals("1")){
				    Intent intent = new Intent(context,
						    QytxLoginActivity.class);
				    context.startActivity(intent);  
		        }else{
		            // Channel login: success continues with the token and ssoid lookup; failure
		            // reports a "fail" result with empty fields.
		            GameCenterSDK.getInstance().doLogin(context,new ApiCallback() {
			          @Override
			          public void onSuccess(String resultMsg) {
				        Log.i("kk", "resultMsg"+resultMsg);
				        doGetTokenAndSsoid();
			          }
			          @Override
			          public void onFailure(String resultMsg, int resultCode) {
				          wrapLoginInfo("fail", "", "", "", "", "");
			          }
			      });
		        }
	    }
	    public void doGetTokenAndSsoid() {
			GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {

				@Override
				public void onSuccess(String resultMsg) {
					try {
						// A response lacking "token" or "ssoid" throws JSONException, which is
						// only printed, so no login result reaches the game in that case.
						JSONObject json = new JSONObject(resultMsg);
						String token = json.getString("token");
						String ssoid = json.getString("ssoid");
						Fguser fguser = new Fguser();
						fguser.setSsoid(ssoid);
						fguser.setToken(token);
                        // Code 5 makes the handler pass these credentials to SendYsdkMessage for
                        // the fusion-server login.
                        sendData(5, fguser, handler);
                        getVerifiedInfo();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(String content, int resultCode) {
					wrapLoginInfo("fail", "", "", "", "", "");
				}
			});
			
		}
		
	private void getVerifiedInfo() {
			GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {

				@Override
				public void onSuccess(String resultMsg) {
					try {
						int status = Integer.parseInt(resultMsg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String resultMsg, int resultCode) {
				}
			});
	}
		  public static ApiAsyncTask mBacktask;
		  public static ApiAsyncTask mLogintask;
		  public static ApiListenerInfo paylistener;
		  public ApiAsyncTask mPaytask;
		    /**
		     * 调用支付
		     */
		 public void FgPay(Activity activity,final PaymentInfo payInfo,final ApiListenerInfo listener){
		      paylistener = listener;
		      String returnJson = "";
			// Registers the order with the fusion server first. A true result merges server fields
			// (payself, uid, orderid as billno, purl) with the caller's PaymentInfo and posts code
			// 23; a false result toasts the server message.
			mPaytask = QySDK.get().startFusionPay(activity,
				    AppConfig.appId, AppConfig.appKey, Fgysdk.ver_id,
				    returnJson, payInfo.getBillno(), payInfo.getAmount(),
				    payInfo.getExtrainfo(), payInfo.getServerid(),
				    payInfo.getIstest(), payInfo.getRolename(),
				    payInfo.getRolelevel(), payInfo.getRoleid(),
				    new ApiRequestListener() {
		
				    public void onSuccess(Object obj) {
				      if (obj != null) {
					      Fgpy fpay = (Fgpy) obj;
					      if (fpay.isResult()) {
						     RhPymentInfo rhPaymentInfo = new RhPymentInfo();
						     rhPaymentInfo.setPayself(fpay.getPayself());
						     rhPaymentInfo.setUid(fpay.getUid());
						     rhPaymentInfo.setBillno(fpay.getOrderid());
						     rhPaymentInfo.setAgent(payInfo.getAgent());
						     rhPaymentInfo.setAmount(payInfo.getAmount());
						     rhPaymentInfo.setExtrainfo(payInfo.getExtrainfo());
						     rhPaymentInfo.setIstest(payInfo.getIstest());
						     rhPaymentInfo.setRoleid(payInfo.getRoleid());
						     rhPaymentInfo.setRolelevel(payInfo.getRolelevel());
						     rhPaymentInfo.setRolename(payInfo.getRolename());
						     rhPaymentInfo.setServerid(payInfo.getServerid());
						     rhPaymentInfo.setSubject(payInfo.getSubject());
						     rhPaymentInfo.setPurl(fpay.getPurl());
						     sendData(23, rhPaymentInfo, handler);
					     } else {
						    sendData(7, fpay.getMsg(), handler);
					     }
				     } else {
					    sendData(7, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", handler);
				     }
			      }
				  public void onError(int statusCode) {
					  sendData(7, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", handler);
				   }
				});
     	}
   private static void doPay(String amout,String billno,String extrainfo,String subject,String purl) {
			// The amount string must be a whole number; it is multiplied by 100 before reaching
			// PayInfo, so "6" becomes 600. A value like "6.00" throws NumberFormatException, which
			// handleControl's catch swallows, and no payment starts.
			int amount = Integer.parseInt(amout);
			amount =amount * 100;
			 PayInfo payInfo = new PayInfo(billno,
		                extrainfo, amount);
		        payInfo.setProductDesc(subject);
		        payInfo.setProductName(subject);
		        payInfo.setCallbackUrl(AppConfig.ExtURL);
		        GameCenterSDK.getInstance().doPay(mContext, payInfo, new ApiCallback() {

		            @Override
		            public void onSuccess(String content) {
		            	// paylistener is the listener most recently passed to FgPay.
		            	paylistener.onSuccess("close");
		            }

		            @Override
		            public void onFailure(String content, int resultCode) {
		                // Every outcome, including result code 1004, reports "close" to
		                // paylistener.
		                if (1004 != resultCode) {
		                	paylistener.onSuccess("close");
		                } else {
		                	paylistener.onSuccess("close");

		                }
		            }
		        });
			
		}  
    /*
	 * 初始化及支付结果处理
	 */
    private static void handleControl(Object object) {
    	// A null object is ignored without notifying anyone.
    	if (object != null) {
    		try {
    			if (object instanceof InitMsg) {
    				InitMsg initMsg = (InitMsg) object;
    				// On success, session values go into static AppConfig fields before the
    				// listener hears "success", so they are set by the time the game reacts; a
    				// false result reports "fail".
    				if (initMsg.isResult()) {
    					AppConfig.Sessid = initMsg.getSessid();
    					AppConfig.Token = initMsg.getToken();
    					AppConfig.initMap.put("qq", String.valueOf(initMsg.getQq()));
    					AppConfig.initMap.put("phone", String.valueOf(initMsg.getPhone()));
    					AppConfig.reyunkey = initMsg.getDscret();
                        AppConfig.FPWD = initMsg.getFpwd();
						AppConfig.TERMSOFSERVICEURL=initMsg.getTermsofservice();
						is=initMsg.getIscut();
						initsdk();
						mInitlistener.Success("success");
    				} else {
						mInitlistener.Success("fail");
    				}
     		} else if(object instanceof RhPymentInfo) {
    			RhPymentInfo rhPaymentInfo = (RhPymentInfo) object;
    			// payself "0" pays through GameCenterSDK; any other value opens QytxPymentActivity
    			// on the server-supplied purl.
    			if(rhPaymentInfo.getPayself().equals("0")) { 
    				doPay(rhPaymentInfo.getAmount(),rhPaymentInfo.getBillno(),rhPaymentInfo.getExtrainfo(),rhPaymentInfo.getSubject(),rhPaymentInfo.getPurl());
    			} else {
    				Intent intent = new Intent(mContext,
    						QytxPymentActivity.class);
    				intent.putExtra("url",rhPaymentInfo.getPurl());
    				mContext.startActivity(intent);
    			}
            }
    		} catch (Exception e) {
    		}
    	}
    }
    /*
     * 调用登录
     */

	private static void SendYsdkMessage(Context context, Fguser fguser) {
	// Packs the channel ssoid and token into a JSON string for the fusion-server login.
	HashmapToJson toJson = new HashmapToJson();
	HashMap<String, Object> paramMap = new HashMap<String, Object>();
	paramMap.put("ssoid", fguser.getSsoid());
	paramMap.put("token", fguser.getToken());
	String returnJson = toJson.toJson(paramMap);
		   mLogintask = QySDK.get().startFusionLogin(mContext,AppConfig.appId, 
				                     AppConfig.appKey, ver_id, returnJson, 
				                     new ApiRequestListener() {
    			public void onSuccess(Object obj) {
    		            if (obj != null) {
    					LoginMessage result = (LoginMessage) obj;
    						// On a true result, credentials are stored in AppConfig, an update
    						// check is queued, and the account is saved through Seference; then
    						// success is reported with the Sessid saved during init.
    						if (result.getResult()) {
       		    		          AppConfig.gametoken = result.getGametoken();
    	                          AppConfig.time = result.getTime();
    	                          AppConfig.uid = result.getUid();
    	                          AppConfig.USERURL = result.getUserurl();
    	                          AppConfig.ORDERURL = result.getOrderurl();
    	                          AppConfig.userName = result.getUname();
    	                          handler.sendEmptyMessage(UPDATE);
    	                          mSeference.savePreferenceData("gameuser", "gameurl",result.getGameurl());
    	                          mSeference.saveAccount(result.getUname(),result.getPwd(), result.getUid());
    	                          wrapLoginInfo("success", result.getMsg(),result.getUid(), result.getTime(), result.getGametoken(), AppConfig.Sessid);
    	                      } else {
    				wrapLoginInfo("fail", "", "", "", "", "");
    	                      }
    	        } else {
    				wrapLoginInfo("fail", "", "", "", "", "");
    	        }
    		}

    		@Override
    		public void onError(int statusCode) {
    			wrapLoginInfo("fail", "", "", "", "", "");
    		}
    	});

	}
	/**
	 * Wraps a login outcome and posts it to QYTXApi.handler with what=1; failure paths pass "fail"
	 * and empty strings.
	 */
	public static void wrapLoginInfo(String result, String msg, String uid,String time, String gametoken,String sessid) {
		LoginMessageinfo login = new LoginMessageinfo();
		login.setMsg(msg);
		login.setResult(result);
		login.setTime(time);
		login.setGametoken(gametoken);
		login.setUid(uid);
		login.setSessid(sessid);
		Message mssg = new Message();
    	mssg.obj = login;
    	mssg.what = 1;
    	QYTXApi.handler.sendMessage(mssg);
	}

    /**
     * Posts the bill number to QYTXApi.handler with what=2.
     */
    public static void callBack(String billno) {
    	Message mssg = new Message();
    	mssg.obj = billno;
    	mssg.what = 2;
    	QYTXApi.handler.sendMessage(mssg);
    }
    
    public static void Show(Context context,String msg) {
    	Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
    }
    public static void initsdk() {
   }
    /* 启动更新获取数据
     */
	public static void updateVersion() {
		try {
			String agent = Utils.getAgent(mContext);
			// ver_id comes from the same getAgent call, so the fresh agent is only used when that
			// first lookup left ver_id empty.
			if ("".equals(ver_id)) {
				updateHttp(agent);
			} else {
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Any outcome other than a true result ends in a code 20 toast: the server message, or a fixed
	 * text for a null response or a network error.
	 */
	public static void updateHttp(String ver) {
		updateTask = QySDK.get().startUpdateApp(mContext, AppConfig.appId, AppConfig.appKey, ver, new ApiRequestListener() {
			public void onSuccess(Object obj) {
				if (obj != null) {
					UpdateApp result = (UpdateApp) obj;
					if (result.getResult()) {
						sendData(UPDATE_SUCCESS, obj, handler);
					} else {
						sendData(20, result.getMsg(), handler);
					}
				} else {
					sendData(20, "\u8bf7\u6c42\u9519\u8bef!", handler);
				}
			}

			public void onError(int statusCode) {
				sendData(20, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5!", handler);
			}
		});
	}
	/**
	 * Nothing happens unless newversion is true. Updatetype "2" offers an optional dialog; every
	 * other value forces the update. A null newversion throws on unboxing, which the handler
	 * swallows.
	 */
	public static void contrastUpdate(Boolean newversion, String updatetype, String url, String updatecontent) {
		if (newversion) {
			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
			} else {
				CoerceUpdata(updatecontent, url);
			}
		}
	}
	public  static void Downloadwebview(String url) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		 mContext.startActivity(viewIntent);
	}
	/**
	 * The optional dialog is built once and reused, so later calls show the first call's text and
	 * URL.
	 */
	public static void SelectUpdata(String text,final String app_url) {
			if (data == null) {
				data = new UpdataDialog(mContext, AppConfig.resourceId(mContext, "qytx_MyDialog", "style"), text, false,
						new UpdataDialog.UpdataListener() {
					
					@Override
					public void onClick(View v) {
						// Button ids are looked up by resource name at click time, so the layout
						// must define button_updata and next_button_updata.
						if (v.getId() == AppConfig.resourceId(mContext, "button_updata", "id")) {
							Downloadwebview(app_url);
							data.dismiss();
						} else if (v.getId() == AppConfig.resourceId(mContext, "next_button_updata", "id")) {
							data.dismiss();
						}
					}
				});
			}
		data.show();
	}
	/**
	 * A new dialog is built on each call and replaces the static reference; setCancelable(false)
	 * blocks back-key dismissal, leaving only the two buttons.
	 */
	public static void CoerceUpdata(final String text, final String app_url) {
		coerce = new UpdataDialog(mContext, AppConfig.resourceId(mContext, "qytx_MyDialog", "style"), text, true,
		new UpdataDialog.UpdataListener() {
	
			@Override
			public void onClick(View v) {
				if (v.getId() == AppConfig.resourceId(mContext, "button_updata", "id")) {
					Downloadwebview(app_url);
					coerce.dismiss();
				} else if (v.getId() == AppConfig.resourceId(mContext, "next_button_updata", "id")) {
					coerce.dismiss();
				}
			}
		});
		coerce.setCancelable(false);
		coerce.show();
   }
   /*
    * 进入服务器时上报角色信息
    */
   public void  setExtData(Context context, String scene_Id, String roleId, String roleName,
		   String roleLevel, String zoneId, String zoneName,String balance, String Vip,
		   String partyName, String roleCTime,String roleLevelMTime){
	   // Only "enterServer" reports role data to GameCenterSDK; "createRole" and other scenes do
	   // nothing. roleLevel must parse as an int, otherwise NumberFormatException reaches the
	   // caller.
	   if(scene_Id.equals("createRole")){
			
		}else if (scene_Id.equals("enterServer")){
			GameCenterSDK.getInstance().doReportUserGameInfoData(
                new ReportUserGameInfoParam(
                		roleId, roleName, Integer.parseInt(roleLevel), zoneId, zoneName, "default", null), new ApiCallback() {
			
			@Override
			public void onSuccess(String resultMsg) {
			}
			
			@Override
			public void onFailure(String resultMsg, int resultCode) {
			}
		});
		}
   }
    /**
     * The channel shows its own exit flow; only when it confirms is the activity finished, and the
     * game is then told "exit".
     */
    public void exit(final Activity activity,final ExitListener exitlistener){
    	GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
			
			@Override
			public void exitGame() {
				activity.finish();
				exitlistener.ExitSuccess("exit");
			}
		});
	}
}
