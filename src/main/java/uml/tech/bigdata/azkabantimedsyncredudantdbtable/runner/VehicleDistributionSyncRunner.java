/*
 * Builds, per root organisation, a province-and-city count of vehicle positions and writes it to a
 * Redis hash when the application starts. Every row of the redundant vehicle table is read once.
 * Each row with coordinates is reverse-geocoded through one reused HTTP request, and its
 * comma-separated address is folded into that organisation's list of province entries, each
 * holding child city entries. The map from root org id to province list is the only state shared
 * across the loop, and nothing is written to Redis until every row has been processed.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TwNrvRedundantMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TwNrvRedundant;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleDistributionResult;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.util.Constant;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

@Order(3)
@Component
public class VehicleDistributionSyncRunner implements CommandLineRunner {
    /**
     * Source of the rows to aggregate; it is read once per run.
     */
    final TwNrvRedundantMapper twNrvRedundantMapper;
    /**
     * Redis client used only at the end, to store one JSON array per root organisation.
     */
    final StringRedisTemplateExt stringRedisTemplateExt;
    Log log = LogFactory.get();

    /**
     * Endpoint that receives lat, lon and type as a JSON body and answers with a status, a message
     * and the address in data.
     */
    @Value("${addressUrl}")
    private String addressUrl;
    @Value("${token}")
    private String token;

    /**
     * Constructor injection fills the two final collaborators before run is called.
     */
    public VehicleDistributionSyncRunner(TwNrvRedundantMapper twNrvRedundantMapper, StringRedisTemplateExt stringRedisTemplateExt) {
        this.twNrvRedundantMapper = twNrvRedundantMapper;
        this.stringRedisTemplateExt = stringRedisTemplateExt;
    }

    @Override
    public void run(String... args) throws Exception {
        // No query condition is passed, so all rows are read, and every row costs one HTTP call
        // when it has coordinates.
        List<TwNrvRedundant> twNrvRedundants = twNrvRedundantMapper.selectList(null);
        // One request object serves every vehicle: the headers are set once here, and only the
        // body changes on each iteration.
        HttpRequest postRequest = HttpRequest.post(addressUrl);
        postRequest.header("token", this.token);
        postRequest.header("user-id", "1");
        postRequest.header("tenant-id", "1");
        postRequest.header("root-org-id", "1");
        // Shared by all iterations and cleared after each call, so each body carries only the
        // current vehicle's values.
        Map<String, Object> params = new HashMap<>();
        //存储结果的map,key为orgId,value为vdr
        HashMap<String, List<VehicleDistributionResult>> idVdrMap;
        // With an empty table nothing reaches Redis, and only the completion log line runs.
        if (CollUtil.isNotEmpty(twNrvRedundants)) {
            idVdrMap = new HashMap<>();
            for (TwNrvRedundant twNrvRedundant : twNrvRedundants) {
                // The root org is the first '#'-separated segment of the path, e.g. "10#25#31"
                // gives "10".
                String rootOrgId = twNrvRedundant.getOrgIdPath().split("#")[0];
                Double lon = twNrvRedundant.getLon();
                Double lat = twNrvRedundant.getLat();
                // The fresh list from getOrDefault is not in the map yet; it is stored only at the
                // later put, so an organisation with no resolved address gets no entry and its
                // Redis field is left as it was.
                List<VehicleDistributionResult> vehicleDistributionResults = idVdrMap.getOrDefault(rootOrgId, new ArrayList<>());
                // Rows missing either coordinate are skipped without a call or a log line.
                if (ObjectUtil.isNotEmpty(lon) && ObjectUtil.isNotEmpty(lat)) {
                    String address = null;
                    params.put("lat", lat);
                    params.put("lon", lon);
                    params.put("type", 2);
                    postRequest.body(JSONUtil.toJsonStr(params));
                    try {
                        HttpResponse postResponse = postRequest.execute();
                        JSONObject result = JSONUtil.parseObj(postResponse.body());
                        // Any status other than "0" is turned into an exception carrying the
                        // server message, so address stays null and the row falls through to the
                        // warning branch.
                        if (!"0".equals(result.getStr("status"))) {
                            throw new Exception(result.getStr("message"));
                        }
                        address = result.getStr("data");
                    } catch (Exception e) {
                        System.out.println("获取地址失败:" + e.getMessage());
                    }
                    // Cleared whether or not the call succeeded, so a failed row leaves nothing
                    // behind for the next one.
                    params.clear();
                    // At least three comma-separated parts are required, e.g. "P,C,D" passes while
                    // "P,C" is only logged as a failure.
                    if (StrUtil.isNotEmpty(address) && address.split(",").length > 2) {
                        //获取省份,地级市
                        String[] split = address.split(",");
                        String province = split[0];
                        String city;
                        // For these four municipalities the second part repeats the province, so
                        // the third part is used as the city: "X市,X市,D区" gives city "D区", while
                        // "P,C,D" gives city "C".
                        if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
                            city = split[2];
                        } else {
                            city = split[1];
                        }
                        // Any province not in Constant.provinces is collapsed, together with its
                        // city, into one shared "其他" bucket, so all such rows count toward a
                        // single province and a single city.
                        if (!Constant.provinces.contains(province)) {
                            province = "其他";
                            city = "其他";
                        }
                        boolean hasProvinceInfo = false;
                        // Province entries are matched on exact name. A hit increments the
                        // province count and then either increments the matching city or appends a
                        // new one.
                        for (int i = 0; i < vehicleDistributionResults.size(); i++) {
                            VehicleDistributionResult vdr = vehicleDistributionResults.get(i);
                            if (vdr.getCityName().equals(province)) {
                                hasProvinceInfo = true;
                                vdr.setVehicleNumber(vdr.getVehicleNumber() + 1);
                                List<VehicleDistributionResult> cityVdrs = vdr.getChildren();
                                boolean hasCityInfo = false;
                                for (int j = 0; j < cityVdrs.size(); j++) {
                                    //如果当前市名包含在市名列表中
                                    VehicleDistributionResult cityVdr = cityVdrs.get(j);
                                    if (cityVdr.getCityName().equals(city)) {
                                        hasCityInfo = true;
                                        cityVdr.setVehicleNumber(cityVdr.getVehicleNumber() + 1);
                                        cityVdrs.set(j, cityVdr);
                                    }
                                }   //end for 获取市信息
                                if (!hasCityInfo) {//无当前市信息
                                    // A new city entry takes the coordinates of the first vehicle
                                    // that falls into it, and later vehicles only raise its count.
                                    VehicleDistributionResult cityVdr = new VehicleDistributionResult();
                                    cityVdr.setCityName(city);
                                    cityVdr.setLat(lat);
                                    cityVdr.setLon(lon);
                                    cityVdr.setVehicleNumber(1);
                                    if (CollUtil.isEmpty(cityVdrs)) {
                                        cityVdrs = new ArrayList<>();
                                    }
                                    cityVdrs.add(cityVdr);
                                    //修改省份信息
                                    vdr.setChildren(cityVdrs);
                                }
                                vehicleDistributionResults.set(i, vdr);
                            }
                        }
                        // The first vehicle seen in a province creates both the province entry and
                        // its first city entry, each with count 1.
                        if (!hasProvinceInfo) {//无当前省信息
                            VehicleDistributionResult vdrTemp = new VehicleDistributionResult();
                            vdrTemp.setCityName(province);
                            vdrTemp.setLat(lat);
                            vdrTemp.setLon(lon);
                            vdrTemp.setVehicleNumber(1);
                            //市
                            VehicleDistributionResult cityVdr = new VehicleDistributionResult();
                            cityVdr.setCityName(city);
                            cityVdr.setLat(lat);
                            cityVdr.setLon(lon);
                            cityVdr.setVehicleNumber(1);
                            // The singleton list is copied into an ArrayList because a later
                            // vehicle may add another city to it, and a singletonList cannot be
                            // added to.
                            vdrTemp.setChildren(new ArrayList<>(Collections.singletonList(cityVdr)));
                            //添加到vehicleDistributionResults
                            vehicleDistributionResults.add(vdrTemp);
                        }
                        // Storing the list here is what makes a list created by getOrDefault part
                        // of the map, and repeated puts of the same list do no harm.
                        idVdrMap.put(rootOrgId, vehicleDistributionResults);
                    } else {
                        log.warn("获取中文位置失败,接口返回内容:{}", address);
                    }
                }   //end if 经纬度
            }   //end for 处理列表
            //遍历idVdrMap更新redis
            if (CollUtil.isNotEmpty(idVdrMap)) {
                // Each root org id becomes a field of one fixed hash key. Putting a field replaces
                // its earlier value, and fields for organisations absent from this run are left
                // alone.
                for (Map.Entry<String, List<VehicleDistributionResult>> entry : idVdrMap.entrySet()) {
                    stringRedisTemplateExt.opsForHash().put("g4:dashboardcnnriv:vehicledistribution", entry.getKey(),
                            JSONUtil.parseArray(entry.getValue()).toString());
                }
            }
        }
        // Logged on every run, including when the table was empty or no address resolved.
        log.info("数据大屏车辆区域分布处理完成");
    }
}
