/*
 * Checks that PassportUserExpiresSyncRunner clears pw_valid_flag in the passport tb_user once a
 * password is older than the configured age.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class PassportUserExpiresSyncRunnerTest extends JobTestSupport {

    @Autowired
    PassportUserExpiresSyncRunner passportUserExpiresSyncRunner;

    @Test
    void validPassportUsersWithPasswordsOlderThanTheSettingLosePwValidFlag() throws Exception {
        clear("passport", "tb_user");
        // User 1 is valid and undeleted with a password changed 91 days ago; user 2 changed it
        // only 90 days ago, user 3 is invalid and user 4 is deleted.
        db("passport").update("INSERT INTO tb_user (id, valid_flag, pw_valid_flag, last_update_pw_time, del_flag)"
                + " VALUES (1, 1, 1, NOW() - INTERVAL 91 DAY, 0), (2, 1, 1, NOW() - INTERVAL 90 DAY, 0),"
                + " (3, 0, 1, NOW() - INTERVAL 91 DAY, 0), (4, 1, 1, NOW() - INTERVAL 91 DAY, 1)");

        passportUserExpiresSyncRunner.run();

        // Only user 1 drops to 0, so 90 days still passes, and invalid or deleted users are left
        // alone.
        assertThat(db("passport").queryForList("SELECT pw_valid_flag FROM tb_user ORDER BY id", Integer.class))
                .containsExactly(0, 1, 1, 1);
    }
}
