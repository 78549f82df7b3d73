/*
 * Runs the UserCopy and OtherCopy mappings end to end and checks the bean lookup. Each test builds
 * a User with score 1.5, price "2.5" and city Rome, runs one mapping into a new UserVo and
 * compares the fields.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import copy.bean.Easy;
import demo.other.OtherCopy;

import org.junit.Test;

/**
 * The jobs, through the code that the processor generated while Maven compiled these tests.
 */
public class EasyCopyTest {

    private final UserCopy copy = Easy.bean(UserCopy.class);

    private static User user(String name, int age) {
        User user = new User();
        user.setName(name);
        user.setAge(age);
        user.setScore(1.5);
        user.setPrice("2.5");
        user.setAddr(new Addr());
        user.getAddr().setCity("Rome");
        return user;
    }

    @Test
    public void copiesPathsAndWholeParameterAndReturnsFirstParameter() {
        // vo gets an Addr before the copy, so vo.addr.city has an object to write into.
        UserVo vo = new UserVo();
        vo.setAddr(new Addr());
        // The copy returns its first argument, and count 7 is stored whole into vo.count.
        assertSame(vo, copy.copy(vo, user("Ann", 30), 7));
        assertEquals("Rome", vo.getAddr().getCity());
        assertEquals(7, vo.getCount());
    }

    @Test
    public void computesArithmetic() {
        UserVo vo = copy.arithmetic(new UserVo(), user("Ann", 30));
        // (30 + 2) * 3 - 10 / 4 % 3 + 1: 96 - (2 % 3 = 2) + 1 = 95, with integer division.
        assertEquals(95, vo.getAge());
        assertEquals(3.75, vo.getScore());
        assertEquals("Hi Ann", vo.getLabel());
    }

    @Test
    public void computesBigDecimalOperatorsWithScaleAndRound() {
        UserVo vo = copy.bigDecimal(new UserVo(), user("Ann", 30));
        // 2.5 ** 3 ++ 1 = 8.5, written at scale 2 as "8.50"; 2.5 // 3 = 0.8333..., rounded at
        // scale 2 to "0.83".
        assertEquals("8.50", vo.getPrice());
        assertEquals("0.83", vo.getScore());
    }

    @Test
    public void mapsConditionsBothWays() {
        // Age 30 is in (18, 65], so adult; the name equals Ann; neither Bob nor age 1, so other;
        // senior(30) is false, so younger.
        UserVo ann = copy.condition(new UserVo(), user("Ann", 30));
        assertEquals("adult", ann.getAge());
        assertEquals("is Ann", ann.getName());
        assertEquals("other", ann.getLabel());
        assertEquals("younger", ann.getCount());
        // Age 70 is over 65, so other; senior(70) is true and "Bob" contains "ob", so senior.
        UserVo bob = copy.condition(new UserVo(), user("Bob", 70));
        assertEquals("other", bob.getAge());
        assertEquals("not Ann", bob.getName());
        assertEquals("bob", bob.getLabel());
        assertEquals("senior", bob.getCount());
    }

    @Test
    public void callsTypeTransformThroughItsSingleBean() {
        // Upper's transform(String) upper-cases "Ann".
        assertEquals("ANN", copy.transform(new UserVo(), user("Ann", 30)).getName());
    }

    @Test
    public void castsToPrimitiveAndThroughImportedStaticCall() {
        // Score 1.5 cast to int gives 1; age 30 passed through Fmt.tag gives "#30".
        UserVo vo = copy.cast(new UserVo(), user("Ann", 30));
        assertEquals(1, vo.getAge());
        assertEquals("#30", vo.getName());
    }

    @Test
    public void twoInterfacesEachGetOnlyTheirOwnImpl() {
        assertEquals("Ann!", Easy.bean(OtherCopy.class).copy(new UserVo(), user("Ann", 30)).getLabel());
        // Each interface declares exactly one nested class, its generated impl.
        assertEquals(1, OtherCopy.class.getDeclaredClasses().length);
        assertEquals(1, UserCopy.class.getDeclaredClasses().length);
    }

    @Test
    public void beanIsOneSharedInstanceOfTheNestedImpl() {
        // Easy.bean gives back the same instance on each call, and its class is UserCopyImpl
        // nested in UserCopy.
        assertSame(copy, Easy.bean(UserCopy.class));
        assertEquals("demo.UserCopy$UserCopyImpl", copy.getClass().getName());
    }
}
