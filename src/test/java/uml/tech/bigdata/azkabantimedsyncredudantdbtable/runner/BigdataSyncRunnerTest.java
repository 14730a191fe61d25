/*
 * Checks that BigdataSyncRunner makes eight nrvp tables row-for-row identical in bigdata and farm.
 * Equality includes overwriting a target vehicle whose values differ and removing one nrvp lacks.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class BigdataSyncRunnerTest extends JobTestSupport {

    /**
     * clear walks these tables in this order in each database before seeding.
     */
    static final String[] TABLES = {"tr_role_vehicle", "tr_role_org", "tr_user_role", "tr_vehicle_terminal", "tb_role",
            "tb_vehicle", "tb_user", "tb_org"};

    @Autowired
    BigdataSyncRunner bigdataSyncRunner;

    @Test
    void copiesTheTablesToBigdataAndFarmAndRemovesVehiclesNrvpNoLongerHas() throws Exception {
        for (String database : List.of("nrvp", "bigdata", "farm")) {
            clear(database, TABLES);
        }
        // The nrvp seed has one row in each table, except two vehicles and their two terminal
        // bindings.
        db("nrvp").update("INSERT INTO tr_role_vehicle VALUES (1, 1, 1)");
        db("nrvp").update("INSERT INTO tr_role_org VALUES (1, 1, 1)");
        db("nrvp").update("INSERT INTO tr_user_role VALUES (1, 1, 1)");
        db("nrvp").update("INSERT INTO tr_vehicle_terminal VALUES (1, 1, 11, NOW()), (2, 2, 12, NOW())");
        db("nrvp").update("INSERT INTO tb_role VALUES (1, 'admin')");
        db("nrvp").update("INSERT INTO tb_vehicle (id, vin, del_flag) VALUES (1, 'V1', 0), (2, 'V2', 0)");
        db("nrvp").update("INSERT INTO tb_user (id, user_name, valid_flag) VALUES (1, 'u1', 1)");
        db("nrvp").update("INSERT INTO tb_org VALUES (1, 'Root', '1')");
        for (String database : List.of("bigdata", "farm")) {
            // Both targets start with vehicle 1 under a stale VIN and vehicle 99, which nrvp
            // lacks; equality afterwards shows 1 was rewritten to V1 and 99 removed.
            db(database).update("INSERT INTO tb_vehicle (id, vin, del_flag) VALUES (1, 'OLD', 0), (99, 'V99', 0)");
        }

        bigdataSyncRunner.run();

        for (String database : List.of("bigdata", "farm")) {
            for (String table : TABLES) {
                // Whole row lists are compared without ORDER BY, so equality also needs both sides
                // to return rows in the same order.
                assertThat(db(database).queryForList("SELECT * FROM " + table))
                        .as(database + "." + table).isEqualTo(db("nrvp").queryForList("SELECT * FROM " + table));
            }
        }
    }
}
