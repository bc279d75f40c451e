package com.veltevik.util.impression.model;

/**
 * Marks list data whose showing the impression log counts (deals).
 */
public interface ILogable {
}
