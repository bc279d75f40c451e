package com.veltevik.home.tvon.log;

/**
 * TV-on 컬렉션 로그에서 사용할 값
 */
public class C {

    public static class Deal {
        /** The sales log's deal pan of a collection's deal: the collection by its playlist number. */
        public static String pan(int playlistNo) {
            return "collection_" + playlistNo;
        }
    }
}
