package com.dalribex.ycx.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.net.api.ServerApi;
import com.garsanex.fancycoverflow.FancyCoverFlow;
import com.garsanex.fancycoverflow.FancyCoverFlowAdapter;
import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every list adapter of the app binds one item: its row inflates and shows the item's text. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdaptersBindTest {

    // adapter, its one item as JSON (class{json} where the adapter's list names no class), a text of the row
    private static final String[][] ROWS = {
            {"adapter.AngelListAdapter", "{'wishName':'代驾','wishUserCode':'A01','distance':'1km','star':3}", "代驾"},
            {"adapter.AngelListAdapter2", "{}", null},
            {"adapter.AngleHistoryAdapter", "{'userName':'李四','statusString':'进行中','status':1}", "李四"},
            {"adapter.AskHelpAdapter", "{'description':'搬家','isVisible':1}", "搬家"},
            {"adapter.AskHistoryAdapter", "{'wishName':'搬家','wishStatus':'已完成','status':2,'isEvaluation':1}", "搬家"},
            {"adapter.BalanceAdapter", "{'eventRealpay':100,'eventTitle':'充100送10','isClick':1}", "充100送10"},
            {"adapter.BasicCostAdapter", "{'name':'基础服务费','money':'50元'}", "基础服务费"},
            // the section header row
            {"adapter.BranchAdapter", "{'branchRegionName':'西湖区','listLongOrderBranchList':[]}", "西湖区"},
            {"adapter.BranchAdapter2", "{'branchRegionName':'西湖区'}", "西湖区"},
            {"adapter.BranchSearchAdapter", "{'branchName':'西湖网点','branchAddress':'文三路1号','dis':'1500'}", "西湖网点"},
            {"adapter.CarListAdapter", "{'carName':'比亚迪','companyName':'易出行','price':'20','vehNo':'浙A12345'}", "浙A12345"},
            {"adapter.CarListForOwnerAdapter", "{'carName':'比亚迪','companyName':'易出行','price':'20','vehNo':'浙A12345'}", "浙A12345"},
            {"adapter.CarOwnerListAdapter", "{'vehNo':'浙A12345','vehStatusStr':'已上线','vehStatus':3,'mileage':'100'}", "浙A12345"},
            {"adapter.CarPagerAdapter", "{'vehNo':'浙A12345','distance':'300','address':'文三路1号'}", "浙A12345"},
            {"adapter.CarTypeAdapter", "{'brandName':'舒适型'}", "舒适型"},
            {"adapter.CarTypeAdapter2", "{'brandname':'比亚迪','cartypename':'秦'}", "比亚迪秦"},
            {"adapter.CarTypeListAdapter", "{'brandName':'比亚迪'}", "比亚迪"},
            {"adapter.ChargeRuleAdapter", "{'startTime':'08:00','endTime':'22:00','chargeMoney':'1.2'}", "08:00-22:00"},
            {"adapter.ChargeStakeListAdapter", "{'name':'1号桩','power':'60kW','status':'空闲'}", "1号桩"},
            {"adapter.CitySearchAdapter", "{'cityName':'杭州','cityDetails':'浙江省'}", "杭州"},
            {"adapter.ComplaintAdapter", "bean.TextFlagBean{'text':'司机绕路'}", "司机绕路"},
            {"adapter.CouponAdapter", "{'eventTitle':'新人券','couponStatus':1,'couponType':1,'couponPrice':'10'}", "新人券"},
            {"adapter.CreditAdapter", "{'title':'按时还车','status':0,'creditScore':2}", "按时还车"},
            {"adapter.DictAdapter", "'西湖'", "西湖"},
            {"adapter.DiscountAdapter", "{'name':'长租优惠','money':'20'}", "长租优惠"},
            {"adapter.DiscountHistoryAdapter", "{'originName':'西湖','destinationName':'萧山','status':0}", "西湖"},
            {"adapter.EvaluationAdapter", "bean.TimeCountTextBean{'time':1493600000000,'count':4,'text':'很准时'}", "很准时"},
            {"adapter.EvaluationGridAdapter", "{'description':'车内整洁'}", "车内整洁"},
            {"adapter.FancyCoverFlowSampleAdapter", "{'type':'1','eventTitle':'首租优惠','couponType':1}", "首租优惠"},
            {"adapter.HistoryOrderAdapter", "{'orderNo':'D1001','status':6,'needPay':12.5}", "D1001"},
            {"adapter.HistoryReimbursementAdapter", "{'statestr':'审核中','createTime':'2017-05-01'}", "审核中"},
            {"adapter.HitchPassengerAdapter", "bean.HitchDriverOrder{'name':'王师傅','travelTime':1493600000000}", "王师傅"},
            {"adapter.IntegralInfoAdapter", "{'remark':'签到','scoreType':0,'score':5}", "签到"},
            {"adapter.InvoiceListAdapter", "{'money':'100','invoiceName':'个人','stateStr':'已开具'}", "个人"},
            {"adapter.LongOrderRentingAdapter", "{'vehicleBrand':'比亚迪','statusStr':'租赁中','continuedStr':''}", "比亚迪"},
            {"adapter.MessageAdapter", "{'isVisible':1,'messageTitle':'系统通知'}", "系统通知"},
            {"adapter.MsgAdapter", "{'notificationRead':'0','notificationTitle':'活动'}", "活动"},
            {"adapter.MyTripAdapter", "{'origin':'西湖','destination':'萧山','state':'已出行','travelsStatus':1}", "西湖"},
            {"adapter.OrderRentingAdapter", "{'vehicleBrand':'比亚迪','vehNo':'浙A12345','orderType':0,'status':2}", "浙A12345"},
            {"adapter.PayMoneyDetailAdapter", "{'name':'租车费','money':'100'}", "租车费"},
            {"adapter.PendingRequestAdapter", "bean.CarpoolOrder{'startAddress':'西湖','departTime':1493600000000}", "西湖"},
            {"adapter.PendingTripAdapter", "bean.CarpoolOrder{'startAddress':'西湖','departTime':1493600000000}", "西湖"},
            {"adapter.PerfectInfoAdapter", "'男'", "男"},
            {"adapter.PoiAddressAdapter", "{'title':'西湖','snippet':'杭州市西湖区'}", "西湖"},
            {"adapter.PoiSearchAdapter", "{'title':'西湖','snippet':'杭州市西湖区'}", "西湖"},
            {"adapter.PrivilegeAdapter", "{'brandName':'比亚迪','companyName':'易出行','dis':1500}", "易出行"},
            {"adapter.RechargeListAdapter", "{'title':'充值','amount':'p','totalFee':'100'}", "充值"},
            {"adapter.RechargePrivilegeAdapter", "{'eventRealpay':'100','eventVirtualGet':'10'}", "充100"},
            {"adapter.ReimbursementAdapter", "{'name':'停车费'}", "停车费"},
            {"adapter.RenewalContinuedAdapter", "{'name':'续租费','money':'100元'}", "续租费"},
            {"adapter.RenewalLongOrderAdapter", "{'name':'续租费','money':'100元'}", "续租费"},
            {"adapter.SelectCarAdapter", "{'vehicleType':'比亚迪秦','vehicleRentMoney':'99元','vehicleNo':'浙A12345'}", "比亚迪秦"},
            {"adapter.ServerGroupAdapter", "{'name':'车友群','number':'123456'}", "车友群"},
            {"adapter.ServiceSelectAdapter", "{'name':'不计免赔','money':'20元','isCheck':1}", "不计免赔"},
            {"adapter.TrafficListAdapter", "{'vehNo':'浙A12345','status':'N','point':3,'payment':'200'}", "浙A12345"},
            // no list is ever given to it: the head row
            {"adapter.UserGuideAdapter", null, null},
            {"adapter.VehicleOrderAdapter", "{'startTimeStr':'2017-05-01','drivenDistance':'12km','orderCost':'30元'}", "12km"},
            {"adapter.WishRankAdapter", "{'userName':'张三','wishTotal':'12','rank':1}", "张三"},
            {"adapter.WishesAdapter", "{'title':'代驾','status':1,'count':'5'}", "代驾"},
            {"bean.OrderListAdapter", "bean.OrderListItem{'startAddress':'西湖','orderTime':1493600000000,'orderState':1}", "西湖"},
            // puts two rows of its own first: a list adapter's item row is bound as its last row
            {"view.citypicker.adapter.CityListAdapter", "{'name':'杭州','pinyin':'hangzhou'}", "杭州"},
            {"view.citypicker.adapter.CitySearchAdapter", "{'name':'杭州','pinyin':'hangzhou'}", "杭州"},
            // reads its cities from the preferences, see setUp
            {"view.citypicker.adapter.HistoryCityAdapter", null, "杭州"},
            {"com.garsanex.dependencieslib.lookpicture.ImagePagerAdapter", "{'uri':'/sdcard/car.jpg'}", null},
            {"activity.MalfunctionActivity$MalfAdapter", "{'description':'车门打不开'}", "车门打不开"},
            {"activity.OwnerOccupancyActivity$OwnerCarAdapter", "{'carName':'比亚迪秦','vehNo':'浙A12345','whetherAudit':1}", "浙A12345"}};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> rows() {
        return Arrays.<Object[]>asList(ROWS);
    }

    private final String adapter;
    private final String json;
    private final String text;
    private String host;

    public AdaptersBindTest(String adapter, String json, String text) {
        this.adapter = adapter;
        this.json = json == null ? null : json.replace('\'', '"');
        this.text = text;
    }

    @Before
    public void setUp() {
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:9/";
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dalribex.ycx", 0).edit().putString("historyCity0", "杭州").commit();
    }

    @After
    public void restore() {
        ServerApi.HOST = host;
    }

    @Test
    public void bindsOneItem() throws Exception {
        Class<?> type = Class.forName(adapter.startsWith("com.") ? adapter : "com.dalribex.ycx." + adapter);
        Class<?> outer = Modifier.isStatic(type.getModifiers()) ? null : type.getEnclosingClass();
        Activity activity = Robolectric.buildActivity((outer != null ? outer : FragmentActivity.class).asSubclass(Activity.class)).setup().get();
        List<Object> items = new ArrayList<>();
        Constructor<?> make = type.getDeclaredConstructors()[0];
        Type slot = listType(make.getGenericParameterTypes());
        Field field = null;
        Method setter = null;
        if (slot == null && outer != null) {
            for (Field f : outer.getDeclaredFields()) {
                if (field == null && List.class.isAssignableFrom(f.getType())) {
                    field = f;
                }
            }
            slot = field.getGenericType();
        } else if (slot == null) {
            for (Method m : type.getMethods()) {
                if (setter == null && m.getParameterTypes().length > 0 && List.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    setter = m;
                }
            }
            slot = setter == null ? null : setter.getGenericParameterTypes()[0];
        }
        if (json != null && slot != null) {
            int at = json.startsWith("{") || json.startsWith("\"") ? 0 : json.indexOf('{');
            Type item = at == 0 ? ((ParameterizedType) slot).getActualTypeArguments()[0] : Class.forName("com.dalribex.ycx." + json.substring(0, at));
            items.add(new Gson().fromJson(json.substring(at), item));
        }
        Object built = concrete(type, activity, items);
        if (built == null) {
            make.setAccessible(true);
            built = make.newInstance(args(make.getParameterTypes(), activity, items));
        }
        if (field != null) {
            field.setAccessible(true);
            field.set(activity, items);
        } else if (setter != null) {
            setter.invoke(built, args(setter.getParameterTypes(), activity, items));
        }
        View row = bind(built, activity);
        assertNotNull(row);
        if (text != null) {
            String texts = texts(row, new StringBuilder()).toString();
            assertTrue(texts, texts.contains(text));
        }
    }

    private static View bind(Object adapter, Activity activity) {
        if (adapter instanceof RecyclerView.Adapter) {
            RecyclerView parent = new RecyclerView(activity);
            parent.setLayoutManager(new LinearLayoutManager(activity));
            RecyclerView.Adapter recycler = (RecyclerView.Adapter) adapter;
            RecyclerView.ViewHolder holder = recycler.createViewHolder(parent, recycler.getItemViewType(0));
            recycler.bindViewHolder(holder, 0);
            return holder.itemView;
        }
        if (adapter instanceof PagerAdapter) {
            return (View) ((PagerAdapter) adapter).instantiateItem(new ViewPager(activity), 0);
        }
        BaseAdapter list = (BaseAdapter) adapter;
        ViewGroup parent = adapter instanceof FancyCoverFlowAdapter ? new FancyCoverFlow(activity) : new ListView(activity);
        return list.getView(list.getCount() - 1, null, parent);
    }

    private static Type listType(Type[] types) {
        for (Type t : types) {
            if (t instanceof ParameterizedType && List.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                return t;
            }
        }
        return null;
    }

    private static Object[] args(Class<?>[] types, Activity activity, List<Object> items) {
        Application app = RuntimeEnvironment.getApplication();
        Object[] args = new Object[types.length];
        boolean given = false;
        for (int i = 0; i < types.length; i++) {
            Class<?> p = types[i];
            if (List.class.isAssignableFrom(p)) {
                args[i] = given ? new ArrayList<>() : items;
                given = true;
            } else {
                args[i] = p.isInstance(app) ? app : p.isInstance(activity) ? activity : p == String.class ? "0" : p == int.class ? 0 : p == boolean.class ? false : null;
            }
        }
        return args;
    }

    @SuppressWarnings("unchecked")
    private static Object concrete(Class<?> type, Activity activity, List items) {
        if (type == CarListAdapter.class) {
            return new CarListAdapter() { @Override public void onItemClick(int position) { } };
        } else if (type == CarListForOwnerAdapter.class) {
            return new CarListForOwnerAdapter() { @Override public void onItemClick(int position) { } };
        } else if (type == CarTypeAdapter.class) {
            return new CarTypeAdapter(activity, items, 0) { @Override public void onTypeSelected(int position) { } };
        } else if (type == CarTypeListAdapter.class) {
            return new CarTypeListAdapter() { @Override public void onItemClick(int position) { } };
        } else if (type == PrivilegeAdapter.class) {
            return new PrivilegeAdapter() { @Override public void onItemClick(int position) { } };
        } else if (type == RechargePrivilegeAdapter.class) {
            return new RechargePrivilegeAdapter() { @Override public void onItemClick(int position) { } };
        }
        return null;
    }

    private static StringBuilder texts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
