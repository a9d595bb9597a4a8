/*
 * Implements the eight comparison operators of an expression evaluator. The constructor registers
 * them in the base list. OooO00o resolves both operands through the evaluation context, picks a
 * helper by operator and maps the boolean to o00O0O.OooO for true or o00O0O.OooOO0 for false.
 * OooO0OO gives loose equality with type coercion, oO00OOO.OooOO0o gives identity equality, and
 * OooO0Oo and OooO0o0 give less-than and less-or-equal. The greater variants reuse these with the
 * operands swapped, and the not-equal variants negate.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

@SuppressWarnings("all")
public final class oo0o0Oo extends o0Oo0oo {

    public oo0o0Oo(){
        this.OooO00o.add(o0000O0O.EQUALS);
        this.OooO00o.add(o0000O0O.GREATER_THAN);
        this.OooO00o.add(o0000O0O.GREATER_THAN_EQUALS);
        this.OooO00o.add(o0000O0O.IDENTITY_EQUALS);
        this.OooO00o.add(o0000O0O.IDENTITY_NOT_EQUALS);
        this.OooO00o.add(o0000O0O.LESS_THAN);
        this.OooO00o.add(o0000O0O.LESS_THAN_EQUALS);
        this.OooO00o.add(o0000O0O.NOT_EQUALS);
    }

    /**
     * Loose equality. When the classes differ, one side is coerced and the check is retried:
     * OooOOO against o00oO0o compares both as OooOOO built from OooO0o, an OooOO0O_2 on either
     * side becomes an OooOOO, and an Oooo000 facing a string or OooOOO becomes an o00oO0o from
     * OooO0oO. Any other mixed pair is unequal.
     */
    private static boolean OooO0OO(o00O0O value1, o00O0O value2){

        if(!value1.getClass().equals(value2.getClass())){//value classes differ

            // o0ooOOo and o000oOoO count as equal to each other as well as to themselves.
            if((value1 instanceof o0ooOOo || value1 instanceof o000oOoO) &&
                    (value2 instanceof o0ooOOo || value2 instanceof o000oOoO)
            ){
                return true;
            }

            if(value1 instanceof OooOOO){
                if(value2 instanceof o00oO0o){
                    return OooO0OO(value1, new OooOOO(value2.OooO0o()));
                }
            }

            if(value1 instanceof o00oO0o){
                if(value2 instanceof OooOOO){
                    return OooO0OO(new OooOOO(value1.OooO0o()), value2);
                }
            }

            if(value1 instanceof OooOO0O_2){
                return OooO0OO(new OooOOO(value1.OooO0o()), value2);
            }

            if(value2 instanceof OooOO0O_2){
                return OooO0OO(value1, new OooOOO(value2.OooO0o()));
            }

            if(value1 instanceof o00oO0o || value1 instanceof OooOOO){
                if(value2 instanceof Oooo000){
                    value2 = new o00oO0o(value2.OooO0oO());
                    return OooO0OO(value1, value2);
                }
            }

            if(value1 instanceof Oooo000){
                if(value2 instanceof o00oO0o || value2 instanceof OooOOO){
                    return OooO0OO(new o00oO0o(value1.OooO0oO()), value2);
                }
            }

            return false;
        }else{

            if (value1 instanceof o0ooOOo){
                return true;
            }

            if (value1 instanceof o000oOoO){
                return true;
            }

            // Numbers compare by double value, and a NaN on either side makes the result false, so
            // even the same NaN value is not equal to itself.
            if (value1 instanceof OooOOO){

                double value1Double = value1.OooO0o().doubleValue();
                if(Double.isNaN(value1Double)){
                    return false;
                }

                double value2Double = value2.OooO0o().doubleValue();
                if(Double.isNaN(value2Double)){
                    return false;
                }

                double value1Double2 = value1.OooO0o().doubleValue();
                double value2Double2 = value2.OooO0o().doubleValue();

                if(value1Double2 == value2Double2){
                    return true;
                }else{
                    return false;
                }

            }

            if (value1 instanceof o00oO0o){

                String comparedString = value1.OooO0oO();
                String secondaryString = value2.OooO0oO();

                if(comparedString.equals(secondaryString)){
                    return true;
                }else{
                    return false;
                }
            }

            if (value1 instanceof OooOO0O_2){
                return value1.OooO().equals(value2.OooO());
            }

            // Any other same-class pair is equal only when both are the same object.
            if(value1 != value2){
                return false;
            }else{
                return true;
            }
        }
    }

    /**
     * Less-than. Oooo000 operands are first turned into o00oO0o; two strings compare
     * lexicographically via compareTo, and any other pair, including a string against a number,
     * compares as doubles from OooO0o.
     */
    private static boolean OooO0Oo(o00O0O value1, o00O0O value2){

        if(value1 instanceof Oooo000){
            value1 = new o00oO0o(value1.OooO0oO());
        }

        if(value2 instanceof Oooo000){
            value2 = new o00oO0o(value2.OooO0oO());
        }

        if(value1 instanceof o00oO0o){
            if(value2 instanceof o00oO0o){
                String string1 = value1.OooO0oO();
                String string2 = value2.OooO0oO();

                int dif = string1.compareTo(string2);

                return dif < 0;
            }
        }

        double value1Double = value1.OooO0o();
        boolean v1IsNan = Double.isNaN(value1Double);

        // A NaN on either side makes the comparison false in both directions.
        if(v1IsNan){
            return false;
        }

        double value2Double = value2.OooO0o();
        boolean v2IsNan = Double.isNaN(value2Double);

        if(v2IsNan){
            return false;
        }

        // 0.0 and -0.0 are not less than each other
        boolean value1IsZero = false;
        if(value1Double == 0.0) {
            value1IsZero = true;
        }

        boolean value2IsZero = false;
        if(value2Double == 0.0) {
            value2IsZero = true;
        }

        // Double.compare orders -0.0 below 0.0, so without this check -0.0 < 0.0 would come out
        // true.
        if(value1IsZero){
            if(value2IsZero)return false;
        }

        int compVal = Double.compare(value1Double, value2Double);

        return compVal < 0;
    }

    /**
     * Less-or-equal, computed as not (value2 < value1), so 0.0 <= -0.0 is true because
     * OooO0Oo(-0.0, 0.0) is false.
     */
    private static boolean OooO0o0(o00O0O value1, o00O0O value2){

        if(value1 instanceof Oooo000){
            value1 = new o00oO0o(value1.OooO0oO());
        }

        if(value2 instanceof Oooo000){
            value2 = new o00oO0o(value2.OooO0oO());
        }

        if(value1 instanceof o00oO0o && value2 instanceof o00oO0o){
            return !OooO0Oo(value2, value1);
        }

        // NaN must be checked before the negation: for 1 <= NaN, OooO0Oo(NaN, 1) is false and
        // negating it would give true, but this check returns false instead. Two strings skip this
        // step.
        Double value1Double = value1.OooO0o();
        if(Double.isNaN(value1Double)){
            return false;
        }

        Double value2Double = value2.OooO0o();
        if(Double.isNaN(value2Double)){
            return false;
        }

        return !OooO0Oo(value2, value1);
    }


    @Override
    public final o00O0O OooO00o(String namespace, o0oo0000 evaluationContext, List tuple){

        oO00OOO.OooO0oo(oO00OOO.OooO0o0(namespace).name(), 2, tuple);

        o00O0O value1 = (o00O0O) tuple.get(0);

        // Operands are resolved through the evaluation context, the first before the second, so
        // the helpers compare resolved values rather than raw tuple entries.
        value1 = evaluationContext.OooO0O0(value1);
        o00O0O value2 = (o00O0O) tuple.get(1);

        value2 = evaluationContext.OooO0O0(value2);

        o0000O0O ordinal = oO00OOO.OooO0o0(namespace);

        boolean valueEval;

        switch (ordinal) {
            case EQUALS:

                valueEval = OooO0OO(value1, value2);

                break;
            case NOT_EQUALS:

                valueEval = OooO0OO(value1, value2);
                valueEval = !valueEval;

                break;
            case IDENTITY_EQUALS:

                valueEval = oO00OOO.OooOO0o(value1, value2);

                break;
            case IDENTITY_NOT_EQUALS:

                valueEval = oO00OOO.OooOO0o(value1, value2);
                valueEval = !valueEval;

                break;
            case LESS_THAN:

                valueEval = OooO0Oo(value1, value2);

                break;
            case LESS_THAN_EQUALS:

                valueEval = OooO0o0(value1, value2);

                break;
            case GREATER_THAN:

                // a > b is evaluated as b < a, and a >= b as b <= a, so the NaN and signed-zero
                // rules carry over.
                valueEval = OooO0Oo(value2, value1);

                break;
            case GREATER_THAN_EQUALS:

                valueEval = OooO0o0(value2, value1);

                break;
            default:
                // Operator names not handled by this switch are passed to the base class's
                // OooO0O0.
                return super.OooO0O0(namespace);
        }

        if(valueEval){
            return o00O0O.OooO;
        }

        return o00O0O.OooOO0;
    }
}
