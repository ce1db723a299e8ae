package xyz.calretra.common.v2.model;

public interface IDeepCopyModel<T> {
    T deepCopy();
}
