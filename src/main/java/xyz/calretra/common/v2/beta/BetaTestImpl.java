package xyz.calretra.common.v2.beta;

class BetaTestImpl implements IBetaTest {
}
