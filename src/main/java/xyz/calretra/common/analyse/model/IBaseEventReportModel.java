package xyz.calretra.common.analyse.model;

/**
 * A report of one analyse event.
 */
public interface IBaseEventReportModel {
}
