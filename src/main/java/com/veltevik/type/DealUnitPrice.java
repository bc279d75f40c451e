package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 딜에 대한 단가 정보.<br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealUnitPrice {

    /** 단위 가격(정률 할인 기준) */
    @JsonProperty(value = "unitPrice")
    int unitPrice;
    /** 단위(100ml, 15,000 won 등) */
    @JsonProperty(value = "unit")
    String unit;
    /** 단위 사이즈(100, 15,000 등) */
    @JsonProperty(value = "unitSize")
    int unitSize;
    /** 단위 가격 설명 */
    @JsonProperty(value = "unitPriceDescription")
    String unitPriceDescription;

    /**
     * getter
     * 
     * @return 단위 가격(정률 할인 기준) {@link #unitPrice}
     */
    public int getUnitPrice() {
        // Returns 0 when the response lacks unitPrice, since the int field keeps its default.
        return this.unitPrice;
    }

    /** getter
     * @return 단위(100ml, 15,000 won 등) {@link #unit}
     **/
    public String getUnit() {
        return this.unit;
    }

    /** getter
     * @return 단위 사이즈(100, 15,000 등) {@link #unitSize}
     */
    public int getUnitSize() {
        // The number inside unit, e.g. 100 for a unit of 100ml; 0 when the key is absent.
        return this.unitSize;
    }

    /** getter
     * @return 단위 가격 설명 {@link #unitPriceDescription}
     **/
    public String getUnitPriceDescription() {
        return this.unitPriceDescription;
    }
}
