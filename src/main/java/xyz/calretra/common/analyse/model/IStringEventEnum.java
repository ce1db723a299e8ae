package xyz.calretra.common.analyse.model;

/**
 * An event an analyse report is made for.
 */
public interface IStringEventEnum {
}
