/*
 * Estimates the total current for enameled wire, with natural cooling and with forced air cooling,
 * from the wire diameter and the strand count, and shows both on a result screen. init binds the
 * two inputs and their clear icons and routes the calculate button to onClick. On a click,
 * getNumber validates both texts and only then fills the Double fields. onClick computes both
 * values, sends a title and a label/value list to ShowResultActivity, and resets the input fields
 * to null.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 漆包线计算
 */
public class EnameledWriteActivity extends SuperclassActivity implements
        View.OnClickListener {
    private EditText ew_diameter_et;
    private EditText ew_numofstrands_et;
    private Button ew_count_bt;
    private ImageView ew_clear_ib1;
    private ImageView ew_clear_ib2;
    /**
     * ew_diameter and ew_numofstrands stay null until validated and are reset after each result.
     * ew_nature and ew_force keep the last computed outputs.
     */
    private Double ew_diameter, ew_numofstrands, ew_nature, ew_force;
    ArrayList<String> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enameledwrite);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        findViewById(R.id.return_bt).setOnClickListener(this);
        init();
        findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
        findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare("DAKA电子设计",
                        getString(R.string.share_pow_content, ggTitle()),
                        getString(R.string.share_pow_qzone_content,ggTitle()));
            }
        });
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    // 初始化
    public void init() {
        ew_diameter_et = (EditText) findViewById(R.id.ew_diameter_et);
        ew_numofstrands_et = (EditText) findViewById(R.id.ew_numofstrands_et);
        ew_count_bt = (Button) findViewById(R.id.ew_count_bt);
        ew_clear_ib1 = (ImageView) findViewById(R.id.ew_clear_ib1);
        ew_clear_ib2 = (ImageView) findViewById(R.id.ew_clear_ib2);
        setEditTextClear(ew_diameter_et, ew_clear_ib1);
        setEditTextClear(ew_numofstrands_et, ew_clear_ib2);
        ew_count_bt.setOnClickListener(this);
    }

    // 判断是否有东西，获得数字
    public void getNumber() {

        // The empty checks run in field order, so an empty diameter is reported before the strand
        // count. Either prompt leaves both Double fields unset.
        if (getEditText(ew_diameter_et).equals("")) {
            Toast.makeText(this, "你好，请输入线径D！", Toast.LENGTH_SHORT).show();
        } else if (getEditText(ew_numofstrands_et).equals("")) {
            Toast.makeText(this, "你好，请输入股数！", Toast.LENGTH_SHORT).show();
        } else if (getNumtype(getEditText(ew_diameter_et))
                && getNumtype(getEditText(ew_numofstrands_et))) {

            // Both texts must pass getNumtype before either field is set, so a bad strand count
            // also leaves the diameter null.
            ew_diameter = getEditDouble(ew_diameter_et);
            ew_numofstrands = getEditDouble(ew_numofstrands_et);

        } else {
            Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
        }
    }

    // 计算
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_bt:
                finish();
                break;

            case R.id.ew_count_bt:
                getNumber();
                // Cross-section = 3.14 × (d/2)² × strands, and the two outputs scale it by 5 and
                // by 10. For example, d = 1 and strands = 2 give 0.25 × 3.14 × 2 = 1.57, so the
                // outputs are 7.85 for natural cooling and 15.7 for forced air cooling.
                if (ew_diameter != null && ew_numofstrands != null
                        ) {
                    ew_nature = (ew_diameter / 2 * 3.14 * (ew_diameter / 2)
                            * ew_numofstrands) * 5;

                    ew_force = (ew_diameter / 2 * 3.14 * (ew_diameter / 2)
                            * ew_numofstrands) * 10;

                    // Labels and values alternate: the natural-cooling pair comes first, then the
                    // forced-air pair.
                    result = new ArrayList<>();
                    result.add("总过流量  A(自然散热)：");
                    result.add(getNumber(ew_nature).toString());
                    result.add("总过流量  A(强制风冷)：");
                    result.add(getNumber(ew_force).toString());
                    Intent intent = new Intent(this, ShowResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getCTitle());
                    bundle.putStringArrayList("result", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    setDingVolume();
                    // Only the inputs are reset, so the next calculate click must validate again
                    // before any result appears.
                    ew_diameter = null;
                    ew_numofstrands = null;
                }
                break;
            default:
                break;
        }
    }
}
