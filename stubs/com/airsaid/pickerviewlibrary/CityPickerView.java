// Stand-in for PickerViewLibrary's CityPickerView: a province / city / area picker over a small built-in region table, returning the three chosen names.
package com.airsaid.pickerviewlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.airsaid.pickerviewlibrary.listener.OnSimpleCitySelectListener;

public class CityPickerView extends BasePickerView {
	/** Province:city(area,area),city(area,...);... */
	private static final String REGIONS = "北京市:北京市(东城区,西城区,朝阳区,海淀区,丰台区);天津市:天津市(和平区,河西区,南开区,滨海新区);"
			+ "上海市:上海市(黄浦区,徐汇区,静安区,浦东新区);重庆市:重庆市(渝中区,江北区,沙坪坝区,九龙坡区);"
			+ "河北省:石家庄市(长安区,桥西区,新华区),保定市(竞秀区,莲池区),唐山市(路南区,路北区);山西省:太原市(小店区,迎泽区,杏花岭区),大同市(平城区,云冈区);"
			+ "内蒙古自治区:呼和浩特市(新城区,回民区,赛罕区),包头市(昆都仑区,青山区);辽宁省:沈阳市(和平区,沈河区,皇姑区),大连市(中山区,西岗区,沙河口区);"
			+ "吉林省:长春市(南关区,朝阳区,绿园区),吉林市(船营区,昌邑区);黑龙江省:哈尔滨市(道里区,南岗区,香坊区),齐齐哈尔市(龙沙区,建华区);"
			+ "江苏省:南京市(玄武区,秦淮区,鼓楼区,建邺区),苏州市(姑苏区,吴中区,虎丘区),无锡市(梁溪区,滨湖区);浙江省:杭州市(上城区,拱墅区,西湖区,滨江区),宁波市(海曙区,江北区,鄞州区),温州市(鹿城区,瓯海区);"
			+ "安徽省:合肥市(瑶海区,庐阳区,蜀山区,包河区),芜湖市(镜湖区,弋江区);福建省:福州市(鼓楼区,台江区,仓山区),厦门市(思明区,湖里区,集美区);"
			+ "江西省:南昌市(东湖区,西湖区,青山湖区),赣州市(章贡区,南康区);山东省:济南市(历下区,市中区,槐荫区),青岛市(市南区,市北区,黄岛区);"
			+ "河南省:郑州市(中原区,二七区,金水区),洛阳市(老城区,西工区);湖北省:武汉市(江岸区,江汉区,武昌区,洪山区),宜昌市(西陵区,伍家岗区);"
			+ "湖南省:长沙市(芙蓉区,天心区,岳麓区,开福区),株洲市(荷塘区,芦淞区);广东省:广州市(越秀区,海珠区,天河区,白云区),深圳市(罗湖区,福田区,南山区,宝安区),东莞市(莞城街道,南城街道);"
			+ "广西壮族自治区:南宁市(青秀区,兴宁区,西乡塘区),桂林市(秀峰区,象山区);海南省:海口市(秀英区,龙华区,美兰区),三亚市(天涯区,吉阳区);"
			+ "四川省:成都市(锦江区,青羊区,金牛区,武侯区),绵阳市(涪城区,游仙区);贵州省:贵阳市(南明区,云岩区,观山湖区),遵义市(红花岗区,汇川区);"
			+ "云南省:昆明市(五华区,盘龙区,官渡区),大理白族自治州(大理市,祥云县);西藏自治区:拉萨市(城关区,堆龙德庆区);"
			+ "陕西省:西安市(新城区,碑林区,莲湖区,雁塔区),宝鸡市(渭滨区,金台区);甘肃省:兰州市(城关区,七里河区,安宁区),天水市(秦州区,麦积区);"
			+ "青海省:西宁市(城东区,城中区,城西区);宁夏回族自治区:银川市(兴庆区,金凤区,西夏区);新疆维吾尔自治区:乌鲁木齐市(天山区,沙依巴克区,新市区);"
			+ "香港特别行政区:香港(中西区,湾仔区,油尖旺区);澳门特别行政区:澳门(花地玛堂区,大堂区);台湾省:台北市(中正区,大安区,信义区)";

	private final String[] provinces;
	private final String[][] cities;
	private final String[][][] areas;
	private OnSimpleCitySelectListener listener;
	private NumberPicker p1, p2, p3;

	public CityPickerView(Activity activity) {
		super(activity);
		String[] ps = REGIONS.split(";");
		provinces = new String[ps.length];
		cities = new String[ps.length][];
		areas = new String[ps.length][][];
		for (int i = 0; i < ps.length; i++) {
			String[] pc = ps[i].split(":");
			provinces[i] = pc[0];
			String[] cs = pc[1].split("\\),");
			cities[i] = new String[cs.length];
			areas[i] = new String[cs.length][];
			for (int j = 0; j < cs.length; j++) {
				int open = cs[j].indexOf('(');
				cities[i][j] = cs[j].substring(0, open);
				areas[i][j] = cs[j].substring(open + 1).replace(")", "").split(",");
			}
		}
	}

	public void setOnCitySelectListener(OnSimpleCitySelectListener l) {
		listener = l;
	}

	@Override
	protected View content() {
		LinearLayout row = new LinearLayout(activity);
		p1 = column(provinces);
		p2 = column(cities[0]);
		p3 = column(areas[0][0]);
		row.addView(p1, weight());
		row.addView(p2, weight());
		row.addView(p3, weight());
		p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker p, int o, int n) {
				setValues(p2, cities[n]);
				setValues(p3, areas[n][0]);
			}
		});
		p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker p, int o, int n) {
				setValues(p3, areas[p1.getValue()][n]);
			}
		});
		return row;
	}

	@Override
	protected void submit() {
		int i = p1.getValue(), j = p2.getValue();
		if (listener != null) listener.onCitySelect(provinces[i], cities[i][j], areas[i][j][p3.getValue()]);
	}
}
