/*
 * Collects a contact name, phone, street address and a province/city/area choice, then posts them
 * with the raffle_id extra of the launching intent. onCreate wires up the address picker, then
 * fills three parallel lists from the province.json asset: options1Items[p] is a province,
 * options2Items[p][c] is one of its city names and options3Items[p][c][a] is one of that city's
 * area names. The picker's listener reads those lists at the three chosen positions and stores the
 * names in fields. click() checks those fields and copies them into questionAddressPost. The
 * post's callback closes the screen when the server answers code 0 and shows the toast text
 * otherwise.
 */
package com.lc.occupationalinjury.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.lc.occupationalinjury.R
import com.lc.occupationalinjury.api.QuestionAddressPost
import com.lc.occupationalinjury.base.BaseActivity
import com.lc.occupationalinjury.base.BaseDataResult
import com.lc.occupationalinjury.bean_entity.JsonBean
import com.lc.occupationalinjury.utils.GetJsonDataUtil
import com.lc.occupationalinjury.utils.MToast
import com.zcx.helper.http.AsyCallBack
import org.json.JSONArray

class LuckyDrawNewsActivity : BaseActivity() {

    /**
     * Replaced by the parsed list in initJsonData, which appends to options2Items and
     * options3Items in the same province order, so one index p addresses the same province in all
     * three lists.
     */
    private var options1Items: ArrayList<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Built from the three picked names with inner spaces removed and single spaces between them:
     * "A B", "C", "D" becomes "AB C D".
     */
    private var addr_param = ""

    /**
     * These stay "" until the picker is confirmed. click() refuses the form until then.
     */
    private var picker_province = ""
    private var picker_city = ""
    private var picker_area = ""

    /**
     * Created once per activity; each submit overwrites its fields and calls execute again.
     * onSuccess treats result as non-null, finishes on code 0 and otherwise toasts the toast text.
     */
    private val questionAddressPost = QuestionAddressPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, o: Any?, result: BaseDataResult?) {
            super.onSuccess(toast, type, o, result)
            if (result!!.code == 0) {
                finish()
            }else
            {
                MToast.show(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_draw_news_layout)
        setTitleName("填写信息", R.color.white)
        setTitleBackground(R.color.main_color)

        initView()

        initJsonData()
    }

    private fun initView() {
        // A new picker is built on every tap and handed the lists as they stand; initJsonData runs
        // synchronously in onCreate, so the lists are filled before any tap can arrive.
        findViewById<TextView>(R.id.tv_address).setOnClickListener {
            //条件选择器
            val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置
                val tx = (options1Items[options1].pickerViewText
                        + options2Items[options1][options2]
                        + options3Items[options1][options2][options3]
                        )
                picker_province =options1Items[options1].pickerViewText
                picker_city =options2Items[options1][options2]
                picker_area = options3Items[options1][options2][options3]
                addr_param = (options1Items[options1].pickerViewText.replace(" ", "")
                        +" "+ options2Items[options1][options2].replace(" ", "")
                        +" "+ options3Items[options1][options2][options3].replace(" ", "")
                        )

                findViewById<TextView>(R.id.tv_address).text = tx
            }).setSubmitColor(Color.parseColor("#7E67F2")).setCancelColor(Color.parseColor("#7E67F2"))
                    .build<Any>()
            // These casts are unchecked; they pass at run time because generic type arguments are
            // erased.
            pvOptions.setPicker(options1Items as MutableList<Any>?, options2Items as MutableList<MutableList<Any>>, options3Items as MutableList<MutableList<MutableList<Any>>>)
            pvOptions.show()
        }
    }

    /**
     * Checks the fields in the order name, phone, street address, then the picked region; the
     * first empty one shows its own hint as a toast and stops the submit.
     */
    fun click(v:View?){
        when (v?.id) {
            R.id.btn_commit->{
                val edit_name = findViewById<EditText>(R.id.edit_name).text.toString()
                if(TextUtils.isEmpty(edit_name)){
                    MToast.show(findViewById<EditText>(R.id.edit_name).hint.toString())
                    return
                }
                val edit_phone = findViewById<EditText>(R.id.edit_phone1).text.toString()
                if(TextUtils.isEmpty(edit_phone)){
                    MToast.show(findViewById<EditText>(R.id.edit_phone1).hint.toString())
                    return
                }
                val edit_address = findViewById<EditText>(R.id.edit_address).text.toString()
                if(TextUtils.isEmpty(edit_address)){
                    MToast.show(findViewById<EditText>(R.id.edit_address).hint.toString())
                    return
                }
                if(TextUtils.isEmpty(picker_province)){
                    MToast.show(findViewById<TextView>(R.id.tv_address).hint.toString())
                    return
                }
                questionAddressPost.phone = edit_phone
                questionAddressPost.name = edit_name
                questionAddressPost.province = picker_province
                questionAddressPost.city = picker_city
                questionAddressPost.area = picker_area
                questionAddressPost.address = edit_address
                // getStringExtra returns null when the extra is absent, and that null is passed on
                // as raffle_id.
                questionAddressPost.raffle_id = intent.getStringExtra("raffle_id")
                questionAddressPost.execute(false)
            }
        }
    }


    private fun initJsonData() { //解析数据
        val JsonData: String = GetJsonDataUtil().getJson(this, "province.json") //获取assets目录下的json文件数据
        val jsonBean: ArrayList<JsonBean> = parseData(JsonData) //用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean
        for (i in jsonBean.indices) { //遍历省份
            val CityList = ArrayList<String>() //该省的城市列表（第二级）
            val Province_AreaList: ArrayList<ArrayList<String>> = ArrayList<ArrayList<String>>() //该省的所有地区列表（第三极）
            for (c in jsonBean[i].cityList.indices) { //遍历该省份的所有城市
                val CityName = jsonBean[i].cityList[c].name
                CityList.add(CityName) //添加城市
                val city_AreaList = ArrayList<String>() //该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    city_AreaList.addAll( if(jsonBean[i].cityList[c].area==null || jsonBean[i].cityList[c].area.size==0) listOf("") else jsonBean[i].cityList[c].area)
                Province_AreaList.add(city_AreaList) //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */options2Items.add(CityList)
            /**
             * 添加地区数据
             */options3Items.add(Province_AreaList)
        }
    }

    /**
     * Parses result as a JSON array and maps each element to a JsonBean with Gson. Any exception,
     * such as malformed JSON or a non-object element for which optJSONObject returns null, is
     * printed and ends the loop. The returned list then holds only the elements read before the
     * failure and may be empty.
     */
    fun parseData(result: String?): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }
}
