/*
 * Checks that MeinDynamicSyncRunner copies mein_dynamic from tw_nrv_redundant into
 * tb_machine_info_filing, matched by VIN.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class MeinDynamicSyncRunnerTest extends JobTestSupport {

    @Autowired
    MeinDynamicSyncRunner meinDynamicSyncRunner;

    @Test
    void filingRecordsTakeTheWideTablesMeinDynamicUnlessItIsEmpty() throws Exception {
        clear("nrvp", "tw_nrv_redundant", "tb_machine_info_filing");
        // The wide values are a new value, a new value over a NULL, an empty value, and one equal
        // to the filing's.
        db("nrvp").update("INSERT INTO tw_nrv_redundant (vehicle_id, vin, mein_dynamic) VALUES (1, 'V1', 'NEW'),"
                + " (2, 'V2', 'NEW2'), (3, 'V3', ''), (4, 'V4', 'SAME')");
        db("nrvp").update("INSERT INTO tb_machine_info_filing (id, vin, mein_dynamic) VALUES (1, 'V1', 'OLD'),"
                + " (2, 'V2', NULL), (3, 'V3', 'KEEP'), (4, 'V4', 'SAME')");

        meinDynamicSyncRunner.run();

        // Rows 1 and 2 take the wide value, row 3 keeps KEEP because the wide value is empty, and
        // row 4 is unchanged.
        assertThat(db("nrvp").queryForList("SELECT mein_dynamic FROM tb_machine_info_filing ORDER BY id", String.class))
                .containsExactly("NEW", "NEW2", "KEEP", "SAME");
    }
}
