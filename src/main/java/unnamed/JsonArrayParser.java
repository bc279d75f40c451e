package unnamed;

import com.fasterxml.jackson.databind.JsonNode;
import com.veltevik.api.utils.IParseDataArray;

/**
 * Reads one array member out of an API's JSON envelope for api.utils.Parser.
 */
public class JsonArrayParser {
    private final String json;

    public JsonArrayParser(String json) {
        this.json = json;
    }

    /** The member's JSON and its elements' JSON; null when the member is missing or not an array. */
    public IParseDataArray parse(String keyName) {
        final JsonNode node = JsonObjectParser.member(json, keyName);
        if (node == null || !node.isArray()) {
            return null;
        }
        return new IParseDataArray() {
            @Override
            public String getData() {
                return node.toString();
            }

            @Override
            public String getData(int index) {
                JsonNode element = node.get(index);
                return element == null ? null : element.toString();
            }
        };
    }
}
