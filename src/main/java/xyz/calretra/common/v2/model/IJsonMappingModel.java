package xyz.calretra.common.v2.model;

/**
 * A model that can be written as JSON text.
 */
public interface IJsonMappingModel {
    String toJsonString();
}
