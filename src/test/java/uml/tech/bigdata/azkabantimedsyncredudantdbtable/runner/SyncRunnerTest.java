/*
 * Checks that SyncRunner rebuilds tw_nrv_redundant in nrvp from vehicles, organisations, models,
 * terminals and bindings, and copies the result to bigdata and farm. It also checks that live
 * status columns are kept only when the bound terminal is unchanged and that device entries are
 * written to the Redis hash device:info. seed empties the wide table in all three databases and
 * the source tables in nrvp, then adds two organisations and one model.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.date.DateUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class SyncRunnerTest extends JobTestSupport {

    @Autowired
    SyncRunner syncRunner;

    @BeforeEach
    void seed() {
        for (String database : List.of("nrvp", "bigdata", "farm")) {
            clear(database, "tw_nrv_redundant");
        }
        clear("nrvp", "tb_vehicle", "tb_org", "tb_vehicle_model", "tb_terminal", "tr_vehicle_terminal");
        // Org 2 sits under org 1, with path 1#2.
        db("nrvp").update("INSERT INTO tb_org VALUES (1, 'Root', '1'), (2, 'Child', '1#2')");
        db("nrvp").update("INSERT INTO tb_vehicle_model VALUES (1, 'M1', 'Model 1', 1, 100, 200, 20)");
        // The hash is deleted so the test sees only the fields this run writes.
        redis.delete("device:info");
    }

    /** Created 30, inventory updated 20 and ex-factory 10 days ago. */
    private void vehicle(long id, int inventoryStatus) {
        // Every vehicle uses org 2 and model 1 with fixed dates, so the inventory durations are
        // 30, 20 or 10 days, depending on which date a status uses.
        db("nrvp").update("INSERT INTO tb_vehicle (id, vin, org_id, vehicle_model_id, inventory_status, create_time,"
                + " inventory_update_time, ex_factory_time, del_flag) VALUES (?, ?, 2, 1, ?, NOW() - INTERVAL 30 DAY,"
                + " NOW() - INTERVAL 20 DAY, NOW() - INTERVAL 10 DAY, 0)", id, "V" + id, inventoryStatus);
    }

    private void bind(long vehicleId, long terminalId, int daysAgo) {
        // The terminal and its binding share one id, and the did is "D"+terminalId, so terminal 11
        // gets D11.
        db("nrvp").update("INSERT INTO tb_terminal (id, did) VALUES (?, ?)", terminalId, "D" + terminalId);
        db("nrvp").update("INSERT INTO tr_vehicle_terminal VALUES (?, ?, ?, NOW() - INTERVAL ? DAY)",
                terminalId, vehicleId, terminalId, daysAgo);
    }

    /** The wide-table row already there, with live status. */
    private void existing(String database, long vehicleId, long terminalId) {
        // Prefills the live columns mein, online_status, lon and lat with markers that the runner
        // should keep or drop.
        db(database).update("INSERT INTO tw_nrv_redundant (vehicle_id, terminal_id, mein, online_status, lon, lat)"
                + " VALUES (?, ?, 'MEIN', 1, 116.4, 39.9)", vehicleId, terminalId);
    }

    private Map<String, Object> row(String database, long vehicleId) {
        List<Map<String, Object>> rows = db(database).queryForList(
                "SELECT * FROM tw_nrv_redundant WHERE vehicle_id = ?", vehicleId);
        // Returns null when the vehicle has no row, so isNull checks removal.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    void rebuildsTheWideTableKeepingLiveStatusCopiesItAndDropsVanishedVehicles() throws Exception {
        // Vehicle 1's existing row names its bound terminal 11, vehicle 2's names terminal 99
        // though it is bound to 12, and vehicle 3 has only wide rows and no tb_vehicle row.
        vehicle(1, 100);
        bind(1, 11, 1);
        existing("nrvp", 1, 11);
        vehicle(2, 100);
        bind(2, 12, 1);
        existing("nrvp", 2, 99);
        for (String database : List.of("nrvp", "bigdata", "farm")) {
            existing(database, 3, 13);
        }

        syncRunner.run();

        for (String database : List.of("nrvp", "bigdata", "farm")) {
            // Vehicle 1 keeps online_status 1 and mein, and gains did D11, path 1#2 and model code
            // M1 in every database.
            assertThat(row(database, 1)).containsEntry("online_status", 1).containsEntry("mein", "MEIN")
                    .containsEntry("did", "D11").containsEntry("org_id_path", "1#2").containsEntry("vehicle_model", "M1");
            // Vehicle 2's terminal changed, so its live status is not carried over.
            assertThat(row(database, 2)).containsEntry("online_status", null).containsEntry("did", "D12");
            // Vehicle 3 no longer exists in nrvp, so it is removed from all three databases.
            assertThat(row(database, 3)).isNull();
        }
        // D11 gets a JSON entry with VIN, group path and model, while D12 gets none even though it
        // is bound.
        assertThat((String) redis.opsForHash().get("device:info", "D11"))
                .contains("\"vin\":\"V1\"", "\"groupPath\":\"1#2\"", "\"vehicleModel\":\"M1\"");
        assertThat(redis.opsForHash().hasKey("device:info", "D12")).isFalse();
    }

    @Test
    void sleepDaysCountFromTheLaterOfBindTimeAndField3014() throws Exception {
        vehicle(1, 100);
        bind(1, 11, 10);
        existing("nrvp", 1, 11);
        // Bound 10 days ago, with 3014 three days ago: the later date is 3014, so the expected
        // result is 3.
        realtime("D11", DateUtil.offsetDay(DateUtil.date(), -3), 0);
        vehicle(2, 100);
        bind(2, 12, 2);
        existing("nrvp", 2, 12);
        // Bound 2 days ago, with 3014 eight days ago: the bind is later, so the expected result is
        // 2.
        realtime("D12", DateUtil.offsetDay(DateUtil.date(), -8), 0);
        vehicle(3, 100);
        bind(3, 13, 2);
        existing("nrvp", 3, 13);
        // D13 has no realtime value, so the expected result is 100000.
        redis.delete("farm:realtime:D13");

        syncRunner.run();

        assertThat(row("nrvp", 1)).containsEntry("sleep_days", 3);
        assertThat(row("nrvp", 2)).containsEntry("sleep_days", 2);
        assertThat(row("nrvp", 3)).containsEntry("sleep_days", 100000);
    }

    @Test
    void inventoryDaysCountFromTheDateThatEachStatusNames() throws Exception {
        vehicle(1, 100);
        vehicle(2, 200);
        vehicle(3, 300);
        vehicle(4, 400);

        syncRunner.run();

        // Status 100 counts from creation (30), 200 from the inventory update (20), 300 from
        // ex-factory (10), and 400 gives null.
        assertThat(row("nrvp", 1)).containsEntry("inventory_update_duration", 30);
        assertThat(row("nrvp", 2)).containsEntry("inventory_update_duration", 20);
        assertThat(row("nrvp", 3)).containsEntry("inventory_update_duration", 10);
        assertThat(row("nrvp", 4)).containsEntry("inventory_update_duration", null);
    }
}
