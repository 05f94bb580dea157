/*
 * Quadratic a*x^2 + b*x + c with coefficients computed by drawPowerCurve; map gives the height at
 * x, so a 0, b 0, c 565.23 yields a flat line.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.a.a.a.settings.Curve;

class CurveFunction implements Curve
{
    final BocceRenderer renderer;

    final double a;

    final double b;

    final double c;

    CurveFunction( BocceRenderer renderer, double a, double b, double c )
    {
        this.renderer = renderer;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public double map( double x )
    {
        return this.a * x * x + this.b * x + this.c;
    }
}
