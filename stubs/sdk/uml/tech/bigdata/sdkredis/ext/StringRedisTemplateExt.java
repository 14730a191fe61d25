/*
 * Stand-in for the maker's Redis SDK template (uml.tech.bigdata.sdkredis.ext), which no package
 * registry serves: a plain StringRedisTemplate on the given connection factory.
 */
package uml.tech.bigdata.sdkredis.ext;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

public class StringRedisTemplateExt extends StringRedisTemplate {

    public StringRedisTemplateExt(RedisConnectionFactory connectionFactory) {
        super(connectionFactory);
    }
}
