/*
 * Seeds tw_nrv_redundant vehicles with coordinates and addresses, runs the vehicle-distribution
 * job, then reads the Redis hash it writes and flattens each root org's province/city JSON tree
 * into text to compare.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class VehicleDistributionSyncRunnerTest extends JobTestSupport {

    /**
     * Redis hash whose fields are root org ids and whose values are JSON arrays of provinces.
     */
    static final String KEY = "g4:dashboardcnnriv:vehicledistribution";

    @Autowired
    VehicleDistributionSyncRunner vehicleDistributionSyncRunner;

    /**
     * Runs before each test so rows and hash fields from the previous test cannot add to the
     * counts.
     */
    @BeforeEach
    void seed() {
        clear("nrvp", "tw_nrv_redundant");
        redis.delete(KEY);
    }

    private void vehicle(long id, String orgIdPath, Double lon, Double lat, String address) {
        db("nrvp").update("INSERT INTO tw_nrv_redundant (vehicle_id, org_id_path, lon, lat) VALUES (?, ?, ?, ?)",
                id, orgIdPath, lon, lat);
        // With a null address no entry is stored under the "lon,lat" key, so that point gets no
        // address.
        if (address != null) {
            ADDRESSES.put(lon + "," + lat, address);
        }
    }

    /** Provinces of the root org, each as "province=count:city=count,city=count". */
    private String distribution(String rootOrgId) {
        StringBuilder text = new StringBuilder();
        // Each province object holds cityName, vehicleNumber and a children array of cities with
        // the same two keys.
        for (JSONObject province : JSONUtil.parseArray(redis.opsForHash().get(KEY, rootOrgId)).jsonIter()) {
            text.append(province.getStr("cityName")).append('=').append(province.getInt("vehicleNumber")).append(':');
            JSONArray cities = province.getJSONArray("children");
            for (JSONObject city : cities.jsonIter()) {
                text.append(city.getStr("cityName")).append('=').append(city.getInt("vehicleNumber")).append(',');
            }
            text.append(' ');
        }
        // trim drops the space after the last province, leaving each province's trailing comma.
        return text.toString().trim();
    }

    @Test
    void countsVehiclesPerRootOrgProvinceAndCity() throws Exception {
        // org_id_path's segment before the first '#' is the root, so vehicles 1-4 count under "1"
        // and vehicle 5 under "8".
        vehicle(1, "1#2", 113.26, 23.13, "广东省,广州市,越秀区");
        vehicle(2, "1", 113.27, 23.14, "广东省,广州市,天河区");
        vehicle(3, "1#5#6", 113.12, 23.02, "广东省,佛山市,禅城区");
        vehicle(4, "1#2", 118.8, 32.06, "江苏省,南京市,玄武区");
        vehicle(5, "8", 104.07, 30.67, "四川省,成都市,锦江区");

        vehicleDistributionSyncRunner.run();

        // Guangdong sums vehicles 1, 2 and 3 as 3: Guangzhou 2, Foshan 1.
        assertThat(distribution("1")).isEqualTo("广东省=3:广州市=2,佛山市=1, 江苏省=1:南京市=1,");
        assertThat(distribution("8")).isEqualTo("四川省=1:成都市=1,");
    }

    @Test
    void municipalitiesCountByDistrictUnknownProvincesAsOtherAndFailedOrMissingPointsNotAtAll() throws Exception {
        vehicle(1, "7", 116.4, 39.9, "北京市,北京市,朝阳区");
        vehicle(2, "7", 121.47, 31.23, "上海市,上海市,黄浦区");
        vehicle(3, "7", 2.35, 48.85, "法兰西,巴黎,一区");
        vehicle(4, "7", 1.5, 1.5, null);
        vehicle(5, "7", 5.5, 5.5, "只有一段");
        vehicle(6, "7", null, null, null);

        vehicleDistributionSyncRunner.run();

        // Beijing and Shanghai list districts as children; the foreign address becomes 其他=1:其他=1,
        // and vehicles 4, 5 and 6 are not counted.
        assertThat(distribution("7")).isEqualTo("北京市=1:朝阳区=1, 上海市=1:黄浦区=1, 其他=1:其他=1,");
    }
}
