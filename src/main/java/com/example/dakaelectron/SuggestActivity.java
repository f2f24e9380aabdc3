/*
 * Lets the user send feedback text, plus contact text that may be empty, to the server. init wires
 * both buttons to onClick, which either closes the screen or, once a network is present and the
 * feedback is non-empty, posts the form on a background thread. The result is shown as a toast on
 * the main thread, and the fields are cleared only when the post succeeds.
 */
package com.example.dakaelectron;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newedition.MyHttpClient;
import com.gardevex.dakaelectron.newedition.NetworkDetector;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class SuggestActivity extends SuperclassActivity implements View.OnClickListener{

	private Button return_bt;
	private Button submitButton;
	/**
	 * Form target; the imei, content and contact fields are posted to it as URL-encoded form data.
	 */
	private String URL = "http://www.content-server.example//dzsj/android/sys/index.php/Index/addSuggestion";
	private TextView twotitle_tv;
	private EditText suggestInput;
	private EditText contactInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		init();
	}
	
	/**
	 * 初始化控件
	 */
	public void init(){
		return_bt = (Button)findViewById(R.id.return_bt);
		submitButton=(Button)findViewById(R.id.submitButton);
		twotitle_tv=(TextView)findViewById(R.id.new_activity_tv_title);
		suggestInput=(EditText)findViewById(R.id.suggestInput);
		contactInput=(EditText)findViewById(R.id.contactInput);
		
		twotitle_tv.setText("意见反馈");
		twotitle_tv.getPaint().setFakeBoldText(true); //字体变成粗体
		
		return_bt.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.submitButton:
			//如果网络不存在，提示后直接返回
			if(!testNetWork()){
				Toast.makeText(getApplicationContext(), "网络连接失败 请检查您的网络", Toast.LENGTH_SHORT).show();
				break;
			}
			
			final String content=suggestInput.getText().toString();
			final String contact=contactInput.getText().toString();
			// Only an empty field is rejected; text made only of spaces passes.
			if(content.length()==0){
				Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
				break;
			}
			
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); //取得系统服务
            // Read on the main thread before the worker starts and sent as the imei form field;
            // the call needs the phone-state permission.
            final String imei = tm.getDeviceId();
			// 联网提交放在子线程，结果回到主线程提示
			new Thread(new Runnable(){
				public void run(){
					boolean sent = false;
					try {
						// The values 5000 and 5500 are handed to MyHttpClient, which decides which
						// limit each sets.
						HttpClient httpClient = MyHttpClient.getHttpClient(5*1000, 5500); // 初始化HttpClient
						HttpPost httpPost = new HttpPost(URL);// 初始化HttpPost对象
						// 创建表单
						List<NameValuePair> params = new ArrayList<NameValuePair>(); // 初始化参数数组
						params.add(new BasicNameValuePair("imei", imei)); // 添加表单元素
						params.add(new BasicNameValuePair("content", content));
						params.add(new BasicNameValuePair("contact", contact));
						// UTF-8 is named explicitly so non-ASCII text in the fields is
						// percent-encoded as UTF-8 bytes.
						HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8"); // UrlEncod对表单进行编码
						httpPost.setEntity(entity);// 设置编码
						// Only a 200 answer counts as submitted; the body is not examined.
						sent = httpClient.execute(httpPost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Copied into a final local because the anonymous Runnable below can only
					// capture final variables.
					final boolean ok = sent;
					// Toasts and EditText changes must happen on the main thread, so the result is
					// handed back through runOnUiThread.
					runOnUiThread(new Runnable(){
						public void run(){
							if(ok){
								Toast.makeText(SuggestActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
								// Both fields are cleared only after a successful submission; on
								// failure the text stays for another try.
								suggestInput.setText("");
								contactInput.setText("");
							}else{
								Toast.makeText(SuggestActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}).start();
			break;
		}
	}
	
	/**
	 * 是否有网
	 */
	private boolean testNetWork() {
		
		return NetworkDetector.detect(this);    
	}

}
