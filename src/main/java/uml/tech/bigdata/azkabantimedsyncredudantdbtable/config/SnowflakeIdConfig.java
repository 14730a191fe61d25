/*
 * Provides one Hutool Snowflake ID generator as a Spring bean, with its worker and datacenter IDs
 * each drawn at random once, when the bean is created.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.config;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SnowflakeIdConfig {

    /**
     * @Description 雪花数生成
     */
    @Bean
    public Snowflake snowflake() {
        // randomLong(28L) returns a value from 0 to 27, so the pair of IDs can differ on each
        // start.
        return IdUtil.getSnowflake(
                RandomUtil.randomLong(28L), RandomUtil.randomLong(28L)
        );
    }
}
