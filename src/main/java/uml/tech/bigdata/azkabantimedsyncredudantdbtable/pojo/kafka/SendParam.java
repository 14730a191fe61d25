/*
 * Names a topic, a key and a string payload for one publish request.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka;

import lombok.Data;

@Data
public class SendParam {
    private String topic;
    private String key;
    private String data;
}
