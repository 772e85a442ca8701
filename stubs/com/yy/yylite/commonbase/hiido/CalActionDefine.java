// Stand-in for the statistics SDK's value aggregations.
package com.yy.yylite.commonbase.hiido;

public enum CalActionDefine {
    SUM
}
